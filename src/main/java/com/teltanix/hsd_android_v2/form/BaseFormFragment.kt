/*
 * Base of each FormActivity page: the host calls validate and showValidationErrors when its action
 * button is pressed, and the page reads the form model through its host activity.
 */
package com.teltanix.hsd_android_v2.form

import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.map.showShortToastRes

/** One page of a paged form: checks its own fields against the host's form model [T]. */
abstract class BaseFormFragment<T> : Fragment() {

    /**
     * Null when the page is not hosted by a FormActivity or the host has no model.
     */
    @Suppress("UNCHECKED_CAST")
    val formModel: T?
        get() = (activity as? FormActivity<*, *, *>)?.formModel as? T

    /** True when every field of the page passes its rule. */
    abstract fun validate(): Boolean

    /** Tells the user which field fails its rule. */
    abstract fun showValidationErrors()

    open fun onPageSelected(position: Int) = Unit

    open fun onPageShown(index: Int) = Unit

    open fun showError(@StringRes messageRes: Int) {
        context?.showShortToastRes(messageRes)
    }

    /** The label follows its field's focus; a filled field that loses focus is checked. */
    protected fun applyValidationStyle(hasFocus: Boolean, label: TextView, input: EditText) {
        label.isActivated = hasFocus
        // An empty field is not checked when it loses focus, so moving past blank fields shows no
        // error.
        if (!hasFocus && input.text.isNotEmpty() && !validate()) showValidationErrors()
    }
}
