/*
 * Small view helpers: hide a view, show long or indefinite snackbars, and raise the soft keyboard
 * after moving focus to the view.
 */
package com.dranebex.ui.utils.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dranebex.ui.R
import com.google.android.material.snackbar.Snackbar

/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
internal fun View.remove() {
    visibility = View.GONE
}

/**
 * The JVM name is needed because this receiver function and the two-argument top-level
 * showSnackbar would otherwise compile to the same signature.
 */
@JvmName("showSnackbarOn")
internal fun View.showSnackbar(message: String) = showSnackbar(this, message)

internal fun showSnackbar(view: View, message: String) = Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()

/**
 * Stays on screen until it is dismissed or the kus_retry action is tapped.
 */
internal fun View.showRetrySnackBar(message: String, retry: View.OnClickListener) =
    Snackbar.make(this, message, Snackbar.LENGTH_INDEFINITE).setAction(R.string.kus_retry, retry).show()

internal fun showKeyboard(view: View) {
    // Focus comes first, because the input method shows only for the focused view.
    view.requestFocus()
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

internal fun View.forceShowKeyboard() {
    // Same as showKeyboard, but SHOW_FORCED asks for the keyboard even where an implicit request
    // would be ignored.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}
