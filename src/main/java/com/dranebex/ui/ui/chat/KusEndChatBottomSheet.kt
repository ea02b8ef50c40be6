/*
 * Confirms and sends the end of a conversation from a bottom sheet. The end button calls the chat
 * provider in the sheet's lifecycle scope. On success, the sheet asks the chat fragment's view
 * model to fetch the conversation again and then closes.
 */
package com.dranebex.ui.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dranebex.core.models.KusResult
import com.dranebex.ui.KusUiServiceLocator
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusBottomsheetEndChatBinding
import com.dranebex.ui.utils.extensions.showSnackbar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/** Asks before ending the conversation given as "conversationId"; on success the chat screen reloads it, now ended. */
class KusEndChatBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = KusBottomsheetEndChatBinding.inflate(inflater, container, false)
        // A missing argument becomes an empty id instead of a crash.
        val conversationId = requireArguments().getString("conversationId").orEmpty()
        binding.cancel.setOnClickListener { dismiss() }
        binding.endChat.setOnClickListener {
            // The button is disabled and the spinner shown, so a second tap cannot start a second
            // request while one is pending.
            binding.endChat.isEnabled = false
            binding.loadingSpinner.visibility = View.VISIBLE
            lifecycleScope.launch {
                val result = KusUiServiceLocator.chatProvider().endConversation(conversationId)
                binding.loadingSpinner.visibility = View.GONE
                if (result is KusResult.Success) {
                    (parentFragmentManager.primaryNavigationFragment as? KusChatFragment)?.viewModel?.retryFetchConversation(conversationId)
                    dismiss()
                } else {
                    // Re-enabled so the customer can try again after the failure message.
                    binding.endChat.isEnabled = true
                    binding.root.showSnackbar(getString(R.string.kus_something_went_wrong))
                }
            }
        }
        return binding.root
    }
}
