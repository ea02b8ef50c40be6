package com.dranebex.core.network.services

import android.content.Context
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusCsatResponse
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.pubnub.KusPresenceEvent
import com.dranebex.core.models.pubnub.asList
import com.dranebex.core.network.api.KusPubnubDranebexApi
import com.dranebex.core.repository.KusChatSettingRepository
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.utils.helpers.KusSharedPreferences
import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The customer's real-time channels: conversation messages and typing signals on the shared
 * keyset (_pubnubConvo, delivery and read actions on _pubnubMeta), push registration on the org
 * keyset. The customer's conversation channels come through its channel group.
 */
internal class KusPubnubService(
    internal val service: KusPubnubDranebexApi,
    internal val trackingTokenRepository: KusTrackingTokenRepository,
    private val chatSettingRepository: KusChatSettingRepository,
    internal val sharedPreferences: KusSharedPreferences,
    internal val context: Context,
    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : KusPubnubApi {

    internal lateinit var _pubnubConvo: PubNub
    internal lateinit var _pubnubMeta: PubNub
    internal lateinit var _pushNotificationPubnub: PubNub
    internal var isInitialised = false
    internal var pubnubInitializationJob: Job? = null
    internal var _customerId: String? = null
    internal var _orgId: String? = null
    internal var uuid: String = "system"
    private val initMutex = Mutex()
    private val lastRead = mutableMapOf<String, Long>()

    internal fun createPNConfiguration(keySet: KusChatSetting.PubNubKeySet) =
        PNConfiguration(UserId(uuid)).apply {
            publishKey = keySet.publishKey
            subscribeKey = keySet.subscribeKey
        }

    /** The customer's channel group: every conversation channel of the customer. */
    private fun channelGroupName() = "$_orgId-$_customerId"

    private fun metaChannelName() = "$_customerId-${KusChannelType.META_CUSTOMER.value}"

    internal fun pushChannelName() = "$_orgId-$_customerId-${KusChannelType.PUSH_NOTIFICATION.value}"

    internal fun subscribePubnub(chatSetting: KusChatSetting): Boolean {
        _pubnubConvo.subscribe(channels = listOf(metaChannelName()), channelGroups = listOf(channelGroupName()))
        return true
    }

    override suspend fun initAndSubscribe(): Boolean = initMutex.withLock {
        val chatSetting = chatSettingRepository.getChatSettings().dataOrNull ?: return@withLock false
        if (!resolveShouldInitialisePubnub(chatSetting)) return@withLock false
        resetPubnub()
        initializePubnub(chatSetting)
    }

    override suspend fun checkOrSubscribe() {
        if (!isInitialised || _customerId != trackingTokenRepository.getCustomerId()) awaitInitAndSubscribe()
        else _pubnubConvo.subscribe(channels = listOf(metaChannelName()), channelGroups = listOf(channelGroupName()))
    }

    override fun resetPubnub() {
        pubnubInitializationJob?.cancel()
        if (::_pubnubConvo.isInitialized) _pubnubConvo.destroy()
        if (::_pubnubMeta.isInitialized) _pubnubMeta.destroy()
        if (::_pushNotificationPubnub.isInitialized) _pushNotificationPubnub.destroy()
        isInitialised = false
    }

    override fun subscribeChannel(channelName: String) {
        if (isInitialised) _pubnubConvo.subscribe(channels = listOf(channelName))
    }

    override fun unsubscribeChannel(channelName: String) {
        if (isInitialised) _pubnubConvo.unsubscribe(channels = listOf(channelName))
    }

    override fun channelIdFromChannelName(channelName: String): String = channelName.split("-").first()

    override suspend fun getChatHistory(channelName: String, startTimeToken: Long?) : KusResult<List<Any>> =
        if (!isInitialised) KusResult.Error(IllegalStateException("PubNub is not initialised"))
        else getChatHistory(startTimeToken, channelName)

    override suspend fun fetchAllChannelList(): KusResult<List<String>> =
        if (!isInitialised) KusResult.Error(IllegalStateException("PubNub is not initialised"))
        else try {
            KusResult.Success(
                _pubnubConvo.listChannelsForChannelGroup(channelGroupName()).await().channels
                    .filter { it.endsWith("-" + KusChannelType.CONVERSATION.value) && !it.endsWith(KusChannelType.META_CONVERSATION.value) }
            )
        } catch (e: Exception) {
            KusResult.Error(e)
        }

    override suspend fun fetchActiveChannelList(): KusResult<List<String>> = fetchAllChannelList()

    /** Agent messages of the channel that this device has not yet marked delivered. */
    override suspend fun fetchMessagesWithoutDeliveryAction(channelName: String): Pair<String, List<KusChatMessage>> {
        val history = getChatHistory(channelName, null).dataOrNull.orEmpty()
        val delivered = sharedPreferences.let { lastRead[channelName] ?: 0L }
        return channelIdFromChannelName(channelName) to history.filterIsInstance<KusChatMessage>()
            .filter { it.direction == KusChatMessageDirection.AGENT && (it.pubnubTimetoken ?: 0L) > delivered }
    }

    override suspend fun storeReadReceipt(channelName: String): KusResult<Boolean> {
        synchronized(lastRead) { lastRead[channelName] = System.currentTimeMillis() * 10_000 }
        return KusResult.Success(true)
    }

    override suspend fun getLastReadTimestamp(channelNames: List<String>): Map<String, Long> =
        synchronized(lastRead) { channelNames.associateWith { lastRead[it] ?: 0L } }

    /** Per conversation, the agent messages that arrived after the last read receipt. */
    override suspend fun fetchUnreadCountMap(): Map<String, Int> {
        val channels = fetchAllChannelList().dataOrNull.orEmpty()
        return channels.associate { channel ->
            val since = synchronized(lastRead) { lastRead[channel] ?: 0L }
            channelIdFromChannelName(channel) to getChatHistory(channel, null).dataOrNull.orEmpty()
                .filterIsInstance<KusChatMessage>()
                .count { it.direction == KusChatMessageDirection.AGENT && (it.pubnubTimetoken ?: 0L) > since }
        }
    }

    override fun sendPresenceActivity(presenceEvent: KusPresenceEvent) {
        if (!isInitialised) return
        try {
            _pubnubMeta.publish(metaChannelName(), mapOf("event" to mapOf("name" to presenceEvent.type), "data" to presenceEvent.data)).sync()
        } catch (e: Exception) {
            KusLog.kusLogError("Error sending presence activity", e)
        }
    }

    override suspend fun addSatisfactionRating(satisfaction: KusSatisfaction, channelName: String) {
        _pubnubConvo.publish(
            channelName,
            mapOf(
                "event" to mapOf("name" to "satisfaction"),
                "data" to mapOf(
                    "type" to "satisfaction_response",
                    "id" to satisfaction.id,
                    "attributes" to mapOf("conversationId" to satisfaction.conversationId,
                        "response" to DranebexCore.getInstance().moshi().adapter(KusCsatResponse::class.java).toJsonValue(satisfaction.response)),
                    "relationships" to mapOf("conversation" to mapOf("data" to mapOf("type" to "conversation", "id" to satisfaction.conversationId)))
                )
            )
        ).await()
    }

    override suspend fun markAsDelivered(messageTimeToken: Long, channelName: String) =
        markAsDelivered(messageTimetoken = messageTimeToken, channelName = channelName)

    override suspend fun sendTypingStatus(typingStatus: KusTypingStatus, channelName: String): KusResult<Boolean> =
        try {
            val status = DranebexCore.getInstance().moshi().adapter(KusTypingStatus::class.java).toJsonValue(typingStatus)
            _pubnubConvo.signal(channelName, mapOf("conversationId" to channelIdFromChannelName(channelName), "userId" to uuid, "status" to status)).await()
            KusResult.Success(true)
        } catch (e: Exception) {
            KusResult.Error(e)
        }

    override suspend fun registerDeviceToken(deviceToken: String): KusResult<Boolean> = registerDeviceTokenOnPubnub(deviceToken)

    override suspend fun deregisterDeviceForPushNotifications(): KusResult<Boolean> {
        val token = sharedPreferences.currentDeviceToken ?: return KusResult.Success(true)
        return deregisterDeviceForPushNotifications(token).also {
            if (it is KusResult.Success) sharedPreferences.currentDeviceToken = null
        }
    }
}
