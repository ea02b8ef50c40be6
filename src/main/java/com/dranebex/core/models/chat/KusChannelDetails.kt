/*
 * Groups a list of channels under a channel group name.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusChannelDetails(
    val channelGroup: String,

    val channels: List<KusChannel>
)
