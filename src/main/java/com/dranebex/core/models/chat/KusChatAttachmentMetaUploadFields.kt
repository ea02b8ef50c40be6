/*
 * Plain model of a URL string together with a string-to-string map of fields.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class KusChatAttachmentMetaUploadFields(
    public val url: String,
    public val fields: Map<String, String>
)
