/*
 * Sends a chat message that may carry text, attachments or both: it validates the input, posts the
 * message with deduplicated attachment ids, then enriches the returned message through
 * transformMessage. An HTTP 423 response is reported as KusConversationClosedException; other HTTP
 * and general exceptions are logged and wrapped in KusResult.Error.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.exception.KusConversationClosedException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.utils.log.KusLog
import retrofit2.HttpException

internal suspend fun KusChatMessageRepositoryImpl.sendMessageWithAttachment(
    message: String?,
    attachments: List<KusChatAttachment>?,
    payload: String?,
    lastDeflectionData: KusKbLastDeflectionData? = null,
    conversationId: String
): KusResult<KusChatMessage> {
    try {
        // Blank text counts as absent, so whitespace-only text with no attachments is rejected;
        // the throw lands in the generic catch below and becomes an Error.
        if (message.isNullOrBlank() && attachments.isNullOrEmpty()) {
            throw KusApplicationException("Error sending chat message. Message and Attachment are both null")
        }
        // distinct keeps the first of any repeated id, e.g. [a, b, a] becomes [a, b]; a null
        // attachment list stays null.
        val attachmentIds = attachments?.map { it.id }?.distinct()
        val chatMessage =
            postMessage(
                message,
                payload,
                lastDeflectionData,
                attachmentIds,
                conversationId
            )
        return transformMessage(conversationId, chatMessage)
    } catch (httpException: HttpException) {
        // 423 means the conversation is already closed
        if (httpException.code() == 423) {
            KusLog.kusLogError(
                "Error while posting message, conversation is already closed",
                httpException
            )
            return KusResult.Error(
                KusConversationClosedException("Error while posting message, conversation is already closed")
            )
        }
        KusLog.kusLogError("Error while sending message", httpException)
        return KusResult.Error(httpException)
    } catch (exception: Exception) {
        KusLog.kusLogError("Error while sending message", exception)
        return KusResult.Error(exception)
    }
}
