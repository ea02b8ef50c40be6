package com.dranebex.ui.ui.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation

/**
 * Retry fetching a conversation and fetch it's messages
 *
 * @param conversationId to fetch messages for
 * @param model view model holding the conversation, the repository and the local messages
 */
internal suspend fun retryFetchConversation(
    conversationId: String?,
    model: KusChatViewModel
) {
    // An explicit id wins; otherwise the id of the loaded conversation is used.
    val currentConversationId = conversationId ?: model.getConversation().value?.dataOrNull?.id
    // A conversation that is missing or not loaded counts as deleted, so no retry happens.
    val isConversationNotDeleted = model.getConversation().value?.dataOrNull?.isDeleted == false
    if (!currentConversationId.isNullOrBlank() && isConversationNotDeleted) {
        val conversation = model.chatMessageRepository.fetchCurrentConversation(
            conversationId = currentConversationId
        )
        // Messages are fetched whatever the conversation fetch returned.
        model.chatMessageRepository.fetchChatMessages(currentConversationId)

        // Remove locally created messages if the conversation has been closed
        if (conversation.dataOrNull?.isConversationClosed == true) {
            // Local messages are removed only when the fetched conversation is known to be closed;
            // a failed fetch keeps them.
            model.getChatUiData().value?.localMessages?.let { localMessages ->
                model.deleteLocalMessages(localMessages)
            }
        }
    }
}
