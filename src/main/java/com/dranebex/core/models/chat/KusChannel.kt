/*
 * Holds one channel's name, type and status as read from JSON.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusChannel(
    val name: String,

    val type: String,

    val status: KusChannelStatus
)
