package com.dranebex.core.network.services

import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.models.consumer.message_actions.PNMessageAction

/**
 * Marks a message as delivered by sending an action.
 * @param messageTimetoken The timetoken of the message that is going to be marked as delivered.
 * @param channelName The name of the channel to be able to mark the action.
 */
internal suspend fun KusPubnubService.markAsDelivered(
    messageTimetoken: Long,
    channelName: String
) {
    try {
        // Recorded as a message action on the meta instance, not as a new message.
        val messageAction = PNMessageAction(
            type = "delivery",
            value = "success",
            messageTimetoken = messageTimetoken
        )
        val request = _pubnubMeta.addMessageAction(channelName, messageAction)
        request.await()
    } catch (e: Exception) {
        // Errors are logged and swallowed, so callers cannot tell whether delivery was recorded.
        KusLog.kusLogError("Error while marking message as delivered in pubnub", e)
    }
}
