// Stand-in for the PubNub Kotlin SDK's PNMessageAction (pubnub-kotlin 7.x, not served).
package com.pubnub.api.models.consumer.message_actions

class PNMessageAction(val type: String, val value: String, val messageTimetoken: Long)
