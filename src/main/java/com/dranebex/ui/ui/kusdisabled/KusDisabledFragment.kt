/*
 * Shows the screen for when chat cannot be used, and picks between a no-network view and a
 * chat-disabled view. After the view is created, the fragment asks the chat provider once whether
 * chat is available. An error shows the no-network view with a retry button, and the disabled
 * value shows the disabled view. Retry starts provider initialisation and recreates the host
 * activity. The binding exists only between onCreateView and onDestroyView.
 */
package com.dranebex.ui.ui.kusdisabled

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusResult
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusFragmentDisabledBinding
import com.dranebex.ui.utils.extensions.remove
import app.map.show
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class KusDisabledFragment : Fragment() {

    private val chatProvider: KusChatProvider = DranebexCore.getInstance().kusChatProvider()

    private var _binding: KusFragmentDisabledBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = KusFragmentDisabledBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("VisibleForTests")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolbar.setOnMenuItemClickListener {
            // Both branches finish the host activity, so every menu item closes the screen.
            if (it.itemId == R.id.close_chat) requireActivity().finish()
            else requireActivity().finish()
            // Returning true marks the menu click as handled.
            true
        }

        // Tied to the view lifecycle, so the check is cancelled with it. Any other successful
        // availability value leaves both views as inflated.
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the provider answers. The binding is read only after this returns,
            // while the view lifecycle is still active.
            val result = chatProvider.isChatAvailable()
            when {
                // Any error result is shown as a network problem.
                result is KusResult.Error -> {
                    binding.noNetworkView.root.show()
                    binding.chatDisabled.root.remove()
                    binding.noNetworkView.retryConversation.setOnClickListener { retryClicked() }
                }
                result is KusResult.Success && result.data == KusChatAvailability.KUS_DISABLED -> {
                    binding.noNetworkView.root.remove()
                    binding.chatDisabled.root.show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not kept past the view's lifetime.
        _binding = null
    }

    private fun retryClicked() {
        // Runs on GlobalScope, so initialisation is not cancelled when the activity is recreated.
        // recreate() does not wait for it to finish.
        GlobalScope.launch { chatProvider.init() }
        requireActivity().recreate()
    }
}
