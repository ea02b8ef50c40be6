/*
 * Data model carrying a name, an integer content length and a content type string.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class KusChatAttachmentNetworkPostBody(
    public val name: String,
    public val contentLength: Int,
    val contentType: String
)
