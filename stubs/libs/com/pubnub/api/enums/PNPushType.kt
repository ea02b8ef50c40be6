// Stand-in for the PubNub Kotlin SDK's PNPushType (pubnub-kotlin 7.x, not served).
package com.pubnub.api.enums

/**
 * The PubNub SDK's enum also has APNS and APNS2 push types.
 */
enum class PNPushType(val value: String) { FCM("gcm") }
