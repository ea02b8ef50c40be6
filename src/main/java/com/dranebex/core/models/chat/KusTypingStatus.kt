package com.dranebex.core.models.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Enumeration of whether a user or customer has been typing in a conversation.
 */
@JsonClass(generateAdapter = false)
enum class KusTypingStatus {
    @Json(name = "user-typing")
    USER_TYPING_STARTED,
    @Json(name = "user-typing-ended")
    USER_TYPING_ENDED,
    @Json(name = "customer-typing")
    CUST_TYPING_STARTED,
    @Json(name = "customer-typing-ended")
    CUST_TYPING_ENDED,
    TYPING_UNKNOWN
}
