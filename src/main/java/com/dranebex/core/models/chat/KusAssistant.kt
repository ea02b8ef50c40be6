package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/** A chat bot: its names, avatar, dialog and the messages it opens a conversation with. */
@JsonClass(generateAdapter = true)
data class KusAssistant(
    var id: String = "",
    var rawJson: String? = null,
    val name: String?,
    val publicName: String?,
    val avatarUrl: String?,
    var dialog: String = "",
    var node: String = "",
    var messages: List<KusChatMessage> = emptyList()
)
