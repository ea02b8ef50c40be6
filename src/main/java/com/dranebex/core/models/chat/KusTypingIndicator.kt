package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/**
 * This class represents whether a user and/or customer started typing in a conversation.
 *
 *
 * This class should be deserializable using Moshi by default, unless otherwise noted.
 */
@JsonClass(generateAdapter = true)
data class KusTypingIndicator(
    val conversationId: String,
    val userId: String,
    @Transient
    val user: KusUser? = null,
    val status: KusTypingStatus = KusTypingStatus.TYPING_UNKNOWN
)
