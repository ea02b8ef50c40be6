/*
 * Loads a conversation by id from the service every time, with no local lookup, and passes it
 * through transformConversation before returning it. Blank ids are rejected without a service
 * call.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.utils.log.KusLog

internal suspend fun KusConversationRepositoryImpl.fetchConversationRequest(conversationId: String): KusResult<KusConversation> {
    if (conversationId.isBlank()) {
        return KusResult.Error(KusApplicationException("Cannot fetch conversation with blank id"))
    }
    return try {
        val res = service.getConversationById(conversationId)
        KusResult.Success(transformConversation(res))
    } catch (e: Exception) {
        KusLog.kusLogError("Error while fetching conversation with id $conversationId", e)
        // The caught exception is only logged. Callers get a new exception carrying the id, not
        // the original cause.
        KusResult.Error(
            KusApplicationException(
                "Error while fetching conversation with id $conversationId"
            )
        )
    }
}
