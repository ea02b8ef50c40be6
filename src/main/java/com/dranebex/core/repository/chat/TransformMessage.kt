/*
 * Fills in the sender, attachment details and conversation id on a message, mutating and returning
 * that same instance in Success, or returning Error if any lookup throws.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.utils.log.KusLog

internal suspend fun KusChatMessageRepositoryImpl.transformMessage(
    conversationId: String,
    chatMessage: KusChatMessage
): KusResult<KusChatMessage> {
    try {
        chatMessage.sentByUser =
            getSentByUser(chatMessage)
        // Attachments whose details come back null are dropped; a null attachmentIds list sets
        // attachments to null rather than an empty list.
        chatMessage.attachments =
            chatMessage.attachmentIds?.mapNotNull { attachmentId ->
                fetchAttachmentDetails(chatMessage.id, attachmentId)
            }?.toMutableList()
        chatMessage.conversationId = conversationId
        return KusResult.Success(chatMessage)
    } catch (exception: Exception) {
        KusLog.kusLogError(
            "Error while fetching other details for chat message",
            exception
        )
        return KusResult.Error(exception)
    }
}
