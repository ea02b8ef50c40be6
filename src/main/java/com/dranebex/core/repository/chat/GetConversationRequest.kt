/*
 * Resolves a conversation by id, preferring an entry already held in _conversations and calling
 * the service only when none matches. Either way the result goes through transformConversation.
 * Failures, including a blank id, come back as KusResult.Error.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.utils.log.KusLog

internal suspend fun KusConversationRepositoryImpl.getConversationRequest(conversationId: String): KusResult<KusConversation> {
    if (conversationId.isBlank()) {
        return KusResult.Error(KusApplicationException("Cannot fetch conversation with blank id"))
    }
    return try {
        // firstOrNull returns the earliest cached match, so duplicate ids in _conversations
        // resolve to the first one.
        val conversation = _conversations.firstOrNull { it.id == conversationId }
            ?: service.getConversationById(conversationId)
        KusResult.Success(transformConversation(conversation))
    } catch (e: Exception) {
        KusLog.kusLogError("Error while fetching conversation with id $conversationId", e)
        KusResult.Error(
            KusApplicationException(
                "Error while fetching conversation with id $conversationId"
            )
        )
    }
}
