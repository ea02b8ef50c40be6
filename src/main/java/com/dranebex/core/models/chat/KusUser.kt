package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/** An agent, bot or customer who sent a message. */
@JsonClass(generateAdapter = false)
data class KusUser(
    var id: String? = null,
    val name: String? = null,
    /** The name shown; the team's and the assistant's users are given only a name. */
    val displayName: String? = name,
    val avatarUrl: String? = null,
    var rawJson: Any? = null
)
