/*
 * Request body where locked defaults to true and lockReason must always be supplied.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusConversationEndNetworkPostBody(
    val locked: Boolean = true,
    val lockReason: String
)
