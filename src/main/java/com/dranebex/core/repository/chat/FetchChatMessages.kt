/*
 * Loads a conversation's message history by resolving the conversation, picking its
 * conversation-type channel and requesting history from the pubnub service with startTimeToken. A
 * successful history goes to sortAndReturnMessages with the conversation id; exceptions thrown
 * anywhere are caught, logged and returned as KusResult.Error.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.utils.log.KusLog

internal suspend fun KusChatMessageRepositoryImpl.fetchChatMessages(
    conversationId: String,
    startTimeToken: Long?
): KusResult<List<Any>> {
    try {
        KusLog.kusLogDebug("Fetching Chat Messages for conversation id $conversationId")
        val conversationResult =
            conversationRepository.getConversation(conversationId)
        if (conversationResult !is KusResult.Success) {
            KusLog.kusLogError("Error while fetching chat messages. Conversation with id $conversationId not found")
            return KusResult.Error(
                KusApplicationException("Error while fetching chat messages. Conversation with id $conversationId not found")
            )
        }

        // The first channel whose type equals the CONVERSATION value is used; a null channels list
        // or no match returns an Error without the log call made for a missing conversation.
        val channelName =
            conversationResult.data.channelInfo.data.channels?.firstOrNull { it.type == KusChannelType.CONVERSATION.value }?.name
                ?: return KusResult.Error(KusApplicationException("Error while fetching chat messages. Channel name not found in pubnub"))
        val chatHistoryResponse: KusResult<List<Any>> =
            pubnubService.getChatHistory(
                channelName,
                startTimeToken
            )
        // A non-success history result is returned unchanged, keeping the service's own error.
        return when (chatHistoryResponse) {
            is KusResult.Success -> {
                sortAndReturnMessages(chatHistoryResponse.data, conversationId)
            }
            else -> chatHistoryResponse
        }
    } catch (exception: Exception) {
        KusLog.kusLogError("Error while fetching chat messages", exception)
        return KusResult.Error(exception)
    }
}
