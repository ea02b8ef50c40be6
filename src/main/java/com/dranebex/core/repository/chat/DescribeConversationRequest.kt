/*
 * Wraps the given attributes in a describe body, sends them to the service for the conversation,
 * and returns the response as a success. Any exception is logged and returned as an error rather
 * than thrown.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversationDescribeNetworkPostBody
import com.dranebex.core.utils.log.KusLog
import retrofit2.HttpException

/**
 * Describes a conversation with given conversationId with given attributes
 * @param conversationId conversation's id
 * @param attributes map of attributes to describe
 */
internal suspend fun KusConversationRepositoryImpl.describeConversationRequest(
    conversationId: String,
    attributes: Map<String, Any>
): KusResult<KusObjectBaseModel> {
    return try {
        KusLog.kusLogDebug(
            "Describing conversation with id $conversationId and attributes $attributes"
        )
        val body = KusConversationDescribeNetworkPostBody(attributes)
        val res = service.describeConversation(conversationId, body)
        KusResult.Success(res)
    } catch (e: Exception) {
        if (e is HttpException) {
            // An HTTP 400 gets a log line pointing at the custom attributes. Other HTTP codes and
            // non-HTTP exceptions share one generic message.
            if (e.code() == 400) {
                KusLog.kusLogError("Error while calling describe. Please check the custom attributes are present in Dranebex Conversation Klass ${e.localizedMessage}")
            } else {
                KusLog.kusLogError("Error while calling describe. ${e.localizedMessage}")
            }
        } else {
            KusLog.kusLogError("Error while calling describe. ${e.localizedMessage}")
        }
        // The original exception is passed on unchanged, so callers can still read details such as
        // the HTTP code.
        KusResult.Error(e)
    }
}
