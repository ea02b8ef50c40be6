/*
 * A dialog that asks the user to add a birthday and reports true (confirmed) or false (skipped) to
 * a SelectionListener. Both buttons only set the confirmed flag and call dismiss. The result is
 * reported from dismiss or onDismiss, whichever runs first, so closing the dialog without a button
 * also reports false. setPlural picks the positive button's text before the view is created.
 */
package com.teltanix.hsd_android_v2.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.binding.AddBirthdayDialogBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import listeners2.SelectionListener
import com.teltanix.hsd_android_v2.R
import app.map.setDimAmount

class AddBirthdayDialog : DialogFragment(R.layout.add_birthday_dialog) {
    private val binding: AddBirthdayDialogBinding by viewBinding(AddBirthdayDialogBinding::bind)
    private var listener: SelectionListener<Boolean>? = null
    private var confirmed = false
    /**
     * Defaults to the singular text and is applied to the positive button in onViewCreated, so
     * setPlural must be called before then.
     */
    @StringRes private var titleRes = R.string.add_birthday

    private fun confirm() {
        confirmed = true
        dismiss()
    }

    private fun cancel() {
        confirmed = false
        dismiss()
    }

    // The listener is cleared after the first call so it is notified only once
    override fun dismiss() {
        listener?.onSelected(confirmed)
        listener = null
        super.dismiss()
    }

    /**
     * This covers closing paths that do not go through dismiss(), such as back-press. Here
     * confirmed is still false unless confirm already ran.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onSelected(confirmed)
        listener = null
        super.onDismiss(dialog)
    }

    fun setListener(listener: SelectionListener<Boolean>?): AddBirthdayDialog {
        this.listener = listener
        return this
    }

    fun setPlural(plural: Boolean): AddBirthdayDialog {
        this.titleRes = if(plural) R.string.add_birthdays else R.string.add_birthday
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDimAmount()
        with(binding) {
            positiveButton.setOnClickListener { confirm() }
            skipButton.setOnClickListener { cancel() }
            positiveButton.setText(titleRes)
        }
    }

    companion object {
        fun newInstance(): AddBirthdayDialog {
            return AddBirthdayDialog()
        }
    }
}
