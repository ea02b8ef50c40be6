// Stand-in for the PubNub Kotlin SDK's PNObjectEventResult (pubnub-kotlin 7.x, not served).
package com.pubnub.api.models.consumer.pubsub.objects

class PNObjectEventResult(val channel: String)
