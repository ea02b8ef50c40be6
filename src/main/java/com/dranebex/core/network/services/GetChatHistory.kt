/*
 * Fetches a page of one channel's PubNub history, including timetokens, on the conversation client
 * and flattens the response into a plain list with asList, wrapped in a KusResult.
 */
package com.dranebex.core.network.services

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.pubnub.asList
import com.dranebex.core.utils.log.KusLog

/**
 * Returns chat history from PubNub for the current chat session.
 */
internal suspend fun KusPubnubService.getChatHistory(
    startTimeToken: Long?,
    channelName: String
): KusResult<List<Any>> {
    KusLog.kusLogDebug(
        "Fetching pubnub history with timeToken: $startTimeToken"
    )
    return try {
        val historyRequest = _pubnubConvo.history(
            channel = channelName,
            start = startTimeToken,
            includeTimetoken = true
        )
        val historyResponse = historyRequest.await()
        // A null response becomes an empty Success list, not an Error, so callers see it the same
        // as a channel with no history.
        KusResult.Success(historyResponse?.asList() ?: listOf())
    } catch (e: Exception) {
        // Any exception is logged and returned as an Error rather than thrown.
        KusLog.kusLogError("Error while fetching chat history", e)
        KusResult.Error(e)
    }
}
