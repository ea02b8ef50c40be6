// Stand-in for the PubNub Kotlin SDK's PNMessageActionResult (pubnub-kotlin 7.x, not served).
package com.pubnub.api.models.consumer.pubsub.message_actions

class PNMessageActionResult(val channel: String, val event: String)
