/*
 * Shows a sign-out confirmation dialog at 80 percent width, with its window background cleared to
 * transparent. Confirming publishes a fragment result under the key SignOutDialogFragment_sign_out
 * and then dismisses. Cancelling only dismisses.
 */
package us.cylevik.common.view.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.ui.binding.FragmentSignOutDialogBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.teltanix.hsd_android_v2.R.layout as Layout2
import app.map.putAny
import app.map.setWidthPercent

/**
 * Dialog to confirm sign out.
 */
class SignOutDialogFragment : DialogFragment(Layout2.fragment_sign_out_dialog) {
    private val binding by viewBinding(FragmentSignOutDialogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        setWidthPercent(0.8f)
        bindButtons()
    }

    private fun bindButtons() = binding.let {
        it.signOutButton.setOnClickListener { onConfirmClick() }
        it.cancelButton.setOnClickListener { onCancelClick() }
    }

    private fun onConfirmClick() {
        // The result is set before dismiss so a listener registered with the same request key gets
        // it. The Bundle carries the "action" entry built by putAny. Cancel sends no result, so
        // listeners learn nothing on cancel.
        setFragmentResult("SignOutDialogFragment_sign_out", Bundle().putAny("action", "action_sign_out")); dismiss()
    }

    private fun onCancelClick() = dismiss()

    companion object
}
