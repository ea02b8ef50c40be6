// Stand-in for the PubNub Kotlin SDK's subscribe results (pubnub-kotlin 7.x, not served).
package com.pubnub.api.models.consumer.pubsub

import com.google.gson.JsonElement

class PNMessageResult(val channel: String, val message: JsonElement, val timetoken: Long?, val publisher: String?)

class PNSignalResult(val channel: String, val message: JsonElement, val timetoken: Long?, val publisher: String?)

class PNPresenceEventResult(val event: String?, val channel: String?)
