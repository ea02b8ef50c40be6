// Stand-in for the PubNub Kotlin SDK's history results (pubnub-kotlin 7.x, not served).
package com.pubnub.api.models.consumer.history

import com.google.gson.JsonElement

class PNHistoryItemResult(val entry: JsonElement, val timetoken: Long? = null)

class PNHistoryResult(val messages: List<PNHistoryItemResult>, val startTimetoken: Long, val endTimetoken: Long)
