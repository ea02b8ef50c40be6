package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/** An agent, bot or customer who sent a message. */
@JsonClass(generateAdapter = false)
data class KusUser(
    var id: String? = null,
    val displayName: String? = null,
    val name: String? = null,
    val avatarUrl: String? = null,
    var rawJson: Any? = null
)
