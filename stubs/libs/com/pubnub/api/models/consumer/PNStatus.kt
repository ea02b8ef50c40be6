// Stand-in for the PubNub Kotlin SDK's PNStatus (pubnub-kotlin 7.x, not served).
package com.pubnub.api.models.consumer

class PNStatus(val error: Boolean = false, val exception: Exception? = null)
