/*
 * Turns PubNub payloads, which arrive as Gson JsonElement trees, into SDK models. Each tree is
 * printed back to JSON text and parsed with the shared Moshi instance. The event name under
 * "event" decides what a message is: live handlers read it with getMessageEvent and then call the
 * matching converter, while asList does both steps for each history entry. Converters return null
 * when Moshi yields null, and they keep the PubNub timetoken on messages and satisfaction records.
 */
package com.dranebex.core.models.pubnub

import com.dranebex.core.KusServiceLocator
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationMerge
import com.dranebex.core.models.chat.KusConversationMergeData
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusTypingStatus
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pubnub.api.models.consumer.history.PNHistoryResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.squareup.moshi.Json

/**
 * What a conversation channel carries: {"event": {"name": ...}, "data": <JSON:API resource>,
 * "included": [...]}.
 */
enum class KusPubnubMessageEventType {
    @Json(name = "chat.message.agent") AGENT_MESSAGE_RECEIVED,
    @Json(name = "chat.message.user") USER_MESSAGE_RECEIVED,
    @Json(name = "conversation.ended") CONVERSATION_ENDED,
    @Json(name = "conversation.deleted") CONVERSATION_DELETED,
    @Json(name = "session.update") SESSION_UPDATE,
    @Json(name = "satisfaction") CSAT,
    @Json(name = "assistant.ended") ASSISTANT_ENDED,
    @Json(name = "conversation.merged") CONVERSATION_MERGED,
    @Json(name = "customer.deleted") CUSTOMER_DELETED
}

data class KusPubnubMessageEvent(val name: KusPubnubMessageEventType?)

/** Presence activity the customer reports on the meta channel (e.g. viewing a screen). */
data class KusPresenceEvent(val type: String, val data: Map<String, Any?> = emptyMap()) {
    companion object {
        val ONLINE = KusPresenceEvent("online")
    }
}

/**
 * A getter, so every access asks KusServiceLocator again instead of caching one instance.
 */
private val moshi get() = KusServiceLocator.moshi

/**
 * Gson's toString prints the element as JSON text, which bridges the Gson and Moshi parsers.
 */
private fun JsonElement.toJsonString(): String = toString()

/**
 * Null when the message is not a JSON object or has no event key.
 */
internal fun PNMessageResult.getMessageEvent(): KusPubnubMessageEvent? =
    (message as? JsonObject)?.get("event")?.let {
        moshi.adapter(KusPubnubMessageEvent::class.java).fromJson(it.toJsonString())
    }

internal fun JsonElement.asChatMessage(timetoken: Long?): KusChatMessage? =
    moshi.adapter(KusChatMessage::class.java).fromJson(toJsonString())?.also { it.pubnubTimetoken = timetoken }

internal fun PNMessageResult.asChatMessage(): KusChatMessage? = message.asChatMessage(timetoken)

internal fun PNMessageResult.asConversation(): KusConversation? =
    moshi.adapter(KusConversation::class.java).fromJson(message.toJsonString())

/**
 * A missing timetoken is stored as 0, the field's default.
 */
internal fun JsonElement.asSatisfaction(timetoken: Long?): KusSatisfaction? =
    moshi.adapter(KusSatisfaction::class.java).fromJson(toJsonString())?.also { it.timetoken = timetoken ?: 0 }

internal fun PNMessageResult.asSatisfaction(): KusSatisfaction? = message.asSatisfaction(timetoken)

internal fun PNMessageResult.asKusConversationMergeData(): KusConversationMergeData? =
    moshi.adapter(KusConversationMerge::class.java).fromJson(message.toJsonString())?.data

internal fun PNSignalResult.asTypingStatus(): KusTypingStatus? =
    moshi.adapter(KusTypingIndicator::class.java).fromJson(message.toJsonString())?.status

/** The history entries as chat messages and satisfaction records, oldest first. */
internal fun PNHistoryResult.asList(): List<Any> = messages.mapNotNull { item ->
    val event = (item.entry as? JsonObject)?.get("event")?.let {
        moshi.adapter(KusPubnubMessageEvent::class.java).fromJson(it.toJsonString())
    }?.name
    when (event) {
        KusPubnubMessageEventType.CSAT -> item.entry.asSatisfaction(item.timetoken)
        KusPubnubMessageEventType.AGENT_MESSAGE_RECEIVED,
        KusPubnubMessageEventType.USER_MESSAGE_RECEIVED -> item.entry.asChatMessage(item.timetoken)
        else -> null
    }
}
