package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/** Model used to post that the user has read messages  */
@JsonClass(generateAdapter = true)
data class KusReadNetworkPostBody(val read: Boolean = true)
