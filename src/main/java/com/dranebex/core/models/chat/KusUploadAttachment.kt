package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/**
 * Class representing a file attachment for upload.
 */
@JsonClass(generateAdapter = true)
data class KusUploadAttachment(
    val name: String,
    val contentType: String,
    val contentLength: Int,
    val fileBytes: ByteArray,
    val localFileUri: String?
)
