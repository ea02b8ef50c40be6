package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusSatisfactionNetworkPostBody
import com.dranebex.core.utils.log.KusLog

/**
 * Submits satisfaction form filled by customer with given [conversationSatisfactionId] and [response].
 *
 * @param conversationSatisfactionId conversationSatisfactionId
 * @param response satisfaction response to post
 * @return csat response details or exception
 */
internal suspend fun KusConversationRepositoryImpl.submitSatisfactionFormRequest(
    conversationSatisfactionId: String,
    response: KusSatisfactionNetworkPostBody
): KusResult<KusSatisfaction> {
    return try {
        KusLog.kusLogDebug("Submitting csat for conversationSatisfactionId $conversationSatisfactionId and response $response")
        val res = service.submitSatisfactionForm(conversationSatisfactionId, response)
        /* We want to submit the csat response also to PubNub. */
        val conversationId = res.conversationId ?: ""
        val conversationObj = getConversation(conversationId)

        // If the conversation cannot be loaded, the PubNub step is skipped and the submission
        // still counts as a success.
        if (conversationObj is KusResult.Success) {
            val conversation = conversationObj.data
            // Only the first channel of conversation type is used.
            val pubnubChannel =
                conversation.channelInfo.data.channels.firstOrNull { it.type == KusChannelType.CONVERSATION.value }
                    ?.name
                    ?: return KusResult.Error(KusApplicationException("Error while submitSatisfactionForm. Channel name not found in pubnub"))
            pubnubService.addSatisfactionRating(res, pubnubChannel)
        }
        KusResult.Success(res)
    } catch (e: Exception) {
        KusLog.kusLogError("Error while calling submitSatisfactionForm", e)
        // Errors from the submission or from the PubNub call both end here, as KusResult.Error.
        KusResult.Error(e)
    }
}
