/*
 * Builds the chat-history view model by passing it the chat provider, conversation repository and
 * network monitor held by this factory, so that a ViewModelProvider can create it with these
 * dependencies.
 */
package com.dranebex.ui.ui.chathistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.repository.KusUiConversationRepository
import com.dranebex.ui.utils.KusNetworkMonitor

internal class KusChatHistoryViewModelFactory(
    private val chatProvider: KusChatProvider,
    private val conversationRepository: KusUiConversationRepository,
    private val networkMonitor: KusNetworkMonitor
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a KusChatHistoryViewModel whatever modelClass is requested, so the unchecked
        // cast to T holds only when that view model's class is the one asked for.
        return KusChatHistoryViewModel(
            chatProvider = chatProvider,
            conversationRepository = conversationRepository,
            networkMonitor = networkMonitor
        ) as T
    }
}
