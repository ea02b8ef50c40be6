/*
 * Builds the chat view model for a ViewModelProvider, handing on each value given to its
 * constructor unchanged except the conversation id, where null becomes an empty string.
 */
package com.dranebex.ui.ui.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.model.KusDescribeAttributes
import com.dranebex.ui.repository.KusUiChatMessageRepository
import com.dranebex.ui.repository.KusUiKbRepository
import com.dranebex.ui.utils.KusNetworkMonitor

internal class KusChatViewModelFactory(
    private val conversationId: String?,
    private val title: String?,
    private val defaultMessage: KusInitialMessage?,
    private val describeAttributes: KusDescribeAttributes?,
    private val chatProvider: KusChatProvider,
    private val chatMessageRepository: KusUiChatMessageRepository,
    private val kbRepository: KusUiKbRepository,
    private val networkMonitor: KusNetworkMonitor
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Type erasure leaves the cast to T unchecked at run time, so the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is never inspected: every call builds a fresh KusChatViewModel and
        // returns it as T.
        return KusChatViewModel(
            safeArgsConversationId = conversationId.orEmpty(),
            title = title,
            defaultMessage = defaultMessage,
            describeAttributes = describeAttributes,
            chatProvider = chatProvider,
            chatMessageRepository = chatMessageRepository,
            kbRepository = kbRepository,
            networkMonitor = networkMonitor
        ) as T
    }
}
