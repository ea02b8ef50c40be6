/*
 * A yes/no dialog that reports the user's choice to an optional SelectionListener<Boolean> and
 * then closes. The positive button reports true and the negative button reports false. Closing the
 * dialog any other way reports nothing.
 */
package com.teltanix.hsd_android_v2.widget.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.binding.AdditionalRiderDialogBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import listeners2.SelectionListener
import com.teltanix.hsd_android_v2.R
import app.map.setDimAmount

class AddAnotherRiderConfirmationDialog : DialogFragment(R.layout.additional_rider_dialog) {
    private val binding: AdditionalRiderDialogBinding by viewBinding(AdditionalRiderDialogBinding::bind)
    /**
     * This is held only in a field and is not stored in the fragment arguments.
     */
    private var listener: SelectionListener<Boolean>? = null

    private fun cancel() {
        listener?.onSelected(false)
        dismiss()
    }

    private fun confirm() {
        listener?.onSelected(true)
        dismiss()
    }

    /**
     * Returns the same dialog so the call can be chained before the dialog is shown.
     */
    fun setListener(listener: SelectionListener<Boolean>?): AddAnotherRiderConfirmationDialog {
        this.listener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDimAmount()
        with(binding) {
            positiveButton.setOnClickListener { confirm() }
            negativeButton.setOnClickListener { cancel() }
        }
    }

    companion object
}
