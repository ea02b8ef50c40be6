/*
 * Pairs a provider string with upload fields; neither property has a default.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusChatAttachmentMetaFields(
    val provider: String,
    val upload: KusChatAttachmentMetaUploadFields
)
