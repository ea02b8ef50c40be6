package com.dranebex.ui.ui.chat

import com.dranebex.core.models.chat.KusTypingStatus

/**
 * Send a notification that the user has stopped typing.
 */
internal suspend fun sendTypingEnded(conversationId: String, model: KusChatViewModel) {
    // Sent as the customer typing-ended status for the given conversation.
    model.chatProvider.sendTypingStatus(conversationId, KusTypingStatus.CUST_TYPING_ENDED)
}
