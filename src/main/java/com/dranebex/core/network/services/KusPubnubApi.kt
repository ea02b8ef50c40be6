/*
 * Declares the operations for realtime messaging over channels: read receipts, push-token
 * registration, channel lists, message history, presence, typing status and satisfaction ratings.
 * Most calls are suspend functions. The presence, subscribe, unsubscribe, channel-id and reset
 * calls are synchronous.
 */
package com.dranebex.core.network.services

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.pubnub.KusPresenceEvent

internal interface KusPubnubApi {

    suspend fun storeReadReceipt(channelName: String): KusResult<Boolean>

    suspend fun registerDeviceToken(deviceToken: String): KusResult<Boolean>

    suspend fun deregisterDeviceForPushNotifications(): KusResult<Boolean>

    suspend fun fetchAllChannelList(): KusResult<List<String>>

    suspend fun fetchActiveChannelList(): KusResult<List<String>>

    suspend fun fetchMessagesWithoutDeliveryAction(channelName: String): Pair<String, List<KusChatMessage>>

    suspend fun initAndSubscribe(): Boolean

    suspend fun getLastReadTimestamp(channelNames: List<String>): Map<String, Long>

    fun sendPresenceActivity(presenceEvent: KusPresenceEvent)

    fun subscribeChannel(channelName: String)

    fun unsubscribeChannel(channelName: String)

    fun channelIdFromChannelName(channelName: String): String

    /**
     * startTimeToken defaults to null, so callers may request history without a starting token;
     * results come back as an untyped list.
     */
    suspend fun getChatHistory(channelName: String, startTimeToken: Long? = null): KusResult<List<Any>>

    suspend fun fetchUnreadCountMap(): Map<String, Int>

    /**
     * Unlike sendTypingStatus, this returns nothing, so callers get no KusResult describing the
     * outcome.
     */
    suspend fun addSatisfactionRating(satisfaction: KusSatisfaction, channelName: String)

    suspend fun markAsDelivered(messageTimeToken: Long, channelName: String)

    suspend fun sendTypingStatus(typingStatus: KusTypingStatus, channelName: String): KusResult<Boolean>

    suspend fun checkOrSubscribe()

    fun resetPubnub()
}
