// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin 7.x), which is not served: only the
// members the chat SDK calls. It speaks PubNub's REST paths (publish, signal, subscribe, history,
// message actions, mobile push) over HTTPS to configuration.origin, which the chat backend
// replacement in stubs/server answers.
package com.pubnub.api

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNPushType
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.history.PNHistoryItemResult
import com.pubnub.api.models.consumer.history.PNHistoryResult
import com.pubnub.api.models.consumer.message_actions.PNMessageAction
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class UserId(val value: String)

class PNConfiguration(val userId: UserId) {
    var publishKey: String = ""
    var subscribeKey: String = ""
    var origin: String = "ps.pndsn.com"
    var secure: Boolean = true
}

/** A request built but not sent: await() sends it and gives its result. */
class Endpoint<T> internal constructor(private val call: () -> T) {
    suspend fun await(): T = withContext(Dispatchers.IO) { call() }
    fun sync(): T = call()
}

class PubNub(val configuration: PNConfiguration) {
    private val client = OkHttpClient()
    private val listeners = mutableListOf<SubscribeCallback>()
    private val channels = linkedSetOf<String>()
    private val groups = linkedSetOf<String>()
    private var token: String? = null
    @Volatile private var poller: Thread? = null
    @Volatile private var destroyed = false

    private fun url(path: String, vararg query: Pair<String, String?>): HttpUrl {
        val builder = HttpUrl.Builder()
            .scheme(if (configuration.secure) "https" else "http")
            .host(configuration.origin.substringBefore(':'))
        configuration.origin.substringAfter(':', "").toIntOrNull()?.let { builder.port(it) }
        builder.addPathSegments(path.trimStart('/'))
        builder.addQueryParameter("uuid", configuration.userId.value)
        token?.let { builder.addQueryParameter("auth", it) }
        query.forEach { (k, v) -> if (v != null) builder.addQueryParameter(k, v) }
        return builder.build()
    }

    private fun send(request: Request): JsonElement =
        client.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw PubNubException("HTTP ${response.code}: $body")
            JsonParser.parseString(body.ifEmpty { "null" })
        }

    private fun get(url: HttpUrl) = send(Request.Builder().url(url).build())

    private fun post(url: HttpUrl, json: String) =
        send(Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType())).build())

    private fun seg(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20")

    fun setToken(token: String?) { this.token = token }

    fun addListener(listener: SubscribeCallback) { synchronized(listeners) { listeners.add(listener) } }

    /**
     * Here publish() and signal() both POST the JSON body and give the bare timetoken. The PubNub
     * SDK sends signals, and by default publishes, by GET with the message in the path, and gives
     * a PNPublishResult.
     */
    fun publish(channel: String, message: Any): Endpoint<Long> = Endpoint {
        val body = com.google.gson.Gson().toJson(message)
        post(url("publish/${configuration.publishKey}/${configuration.subscribeKey}/0/${seg(channel)}/0"), body)
            .asJsonArray[2].asString.toLong()
    }

    fun signal(channel: String, message: Any): Endpoint<Long> = Endpoint {
        val body = com.google.gson.Gson().toJson(message)
        post(url("signal/${configuration.publishKey}/${configuration.subscribeKey}/0/${seg(channel)}/0"), body)
            .asJsonArray[2].asString.toLong()
    }

    fun history(channel: String, start: Long? = null, includeTimetoken: Boolean = false): Endpoint<PNHistoryResult> = Endpoint {
        val json = get(url("v2/history/sub-key/${configuration.subscribeKey}/channel/${seg(channel)}",
            "start" to start?.toString(), "include_token" to includeTimetoken.toString())).asJsonArray
        PNHistoryResult(json[0].asJsonArray.map { item ->
            val o = item.asJsonObject
            PNHistoryItemResult(o["message"], if (includeTimetoken) o["timetoken"]?.asLong else null)
        }, json[1].asLong, json[2].asLong)
    }

    fun addMessageAction(channel: String, messageAction: PNMessageAction): Endpoint<PNMessageAction> = Endpoint {
        val body = """{"type":${com.google.gson.Gson().toJson(messageAction.type)},"value":${com.google.gson.Gson().toJson(messageAction.value)}}"""
        post(url("v1/message-actions/${configuration.subscribeKey}/channel/${seg(channel)}/message/${messageAction.messageTimetoken}"), body)
        messageAction
    }

    fun addPushNotificationsOnChannels(pushType: PNPushType, channels: List<String>, deviceId: String): Endpoint<Unit> = Endpoint {
        get(url("v1/push/sub-key/${configuration.subscribeKey}/devices/${seg(deviceId)}",
            "add" to channels.joinToString(","), "type" to pushType.value))
        Unit
    }

    fun removeAllPushNotificationsFromDeviceWithPushToken(pushType: PNPushType, deviceId: String): Endpoint<Unit> = Endpoint {
        get(url("v1/push/sub-key/${configuration.subscribeKey}/devices/${seg(deviceId)}/remove", "type" to pushType.value))
        Unit
    }

    /** Subscribes and polls the channels on a background thread, handing each event to the listeners. */
    fun subscribe(channels: List<String> = emptyList(), channelGroups: List<String> = emptyList(), withPresence: Boolean = false) {
        // withPresence is ignored, so presence() is never called here; when it is true, the PubNub
        // SDK also subscribes to the channels' presence events.
        synchronized(this.channels) {
            this.channels.addAll(channels)
            this.groups.addAll(channelGroups)
        }
        if (poller == null) startPolling()
    }

    fun listChannelsForChannelGroup(channelGroup: String): Endpoint<PNChannelGroupsAllChannelsResult> = Endpoint {
        val json = get(url("v1/channel-registration/sub-key/${configuration.subscribeKey}/channel-group/${seg(channelGroup)}")).asJsonObject
        PNChannelGroupsAllChannelsResult(json["payload"].asJsonObject["channels"].asJsonArray.map { it.asString })
    }

    fun unsubscribe(channels: List<String>) {
        // Only drops the channels from later polls; the PubNub SDK also sends a leave request and
        // restarts its subscribe call at once.
        synchronized(this.channels) { this.channels.removeAll(channels.toSet()) }
    }

    fun unsubscribeAll() { synchronized(channels) { channels.clear(); groups.clear() } }

    fun getSubscribedChannels(): List<String> = synchronized(channels) { channels.toList() }

    fun destroy() {
        destroyed = true
        unsubscribeAll()
    }

    private fun startPolling() {
        poller = Thread {
            var timetoken = "0"
            while (!destroyed) {
                val subscribed = getSubscribedChannels()
                val subscribedGroups = synchronized(channels) { groups.toList() }
                if (subscribed.isEmpty() && subscribedGroups.isEmpty()) { Thread.sleep(100); continue }
                try {
                    val json = get(url("v2/subscribe/${configuration.subscribeKey}/${subscribed.joinToString(",") { seg(it) }.ifEmpty { "," }}/0",
                        "tt" to timetoken, "channel-group" to subscribedGroups.joinToString(",").ifEmpty { null })).asJsonObject
                    timetoken = json["t"].asJsonObject["t"].asString
                    json["m"].asJsonArray.forEach { dispatch(it.asJsonObject) }
                    Thread.sleep(100)
                } catch (e: Exception) {
                    if (destroyed) break
                    val status = PNStatus(error = true, exception = e)
                    synchronized(listeners) { listeners.toList() }.forEach { it.status(this, status) }
                    Thread.sleep(500)
                }
            }
        }.apply { isDaemon = true; name = "pubnub-subscribe"; start() }
    }

    private fun dispatch(envelope: com.google.gson.JsonObject) {
        val channel = envelope["c"].asString
        val payload = envelope["d"]
        val timetoken = envelope["p"]?.asJsonObject?.get("t")?.asString?.toLong()
        val publisher = envelope["i"]?.asString
        val targets = synchronized(listeners) { listeners.toList() }
        // Envelope type 1 goes to signal() and every other type to message(); the PubNub SDK
        // routes its message-action, objects and file envelopes to their own callbacks.
        if (envelope["e"]?.asInt == 1) {
            val signal = PNSignalResult(channel, payload, timetoken, publisher)
            targets.forEach { it.signal(this, signal) }
        } else {
            val message = PNMessageResult(channel, payload, timetoken, publisher)
            targets.forEach { it.message(this, message) }
        }
    }
}

class PNChannelGroupsAllChannelsResult(val channels: List<String>)

class PubNubException(message: String) : Exception(message)
