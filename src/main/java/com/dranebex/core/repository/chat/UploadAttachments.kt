package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatAttachmentMeta
import com.dranebex.core.models.chat.KusChatAttachmentNetworkPostBody
import com.dranebex.core.models.chat.KusUploadAttachment
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Creates each attachment on the backend, then uploads its bytes with the presigned form the
 * backend returned in "meta". The created attachments are kept for the messages that name them.
 */
internal suspend fun uploadAttachmentsBlock(
    attachments: List<KusUploadAttachment>,
    repository: KusChatMessageRepositoryImpl
): KusResult<List<KusChatAttachment>> = try {
    KusResult.Success(attachments.map { attachment ->
        val json = repository.service.createAttachment(
            KusChatAttachmentNetworkPostBody(attachment.name, attachment.contentLength, attachment.contentType)
        ).string()
        val meta = repository.moshi.adapter(KusChatAttachmentMeta::class.java).fromJson(json)
            ?: throw IOException("Attachment upload form missing")
        val created = repository.moshi.adapter(KusChatAttachment::class.java).fromJson(json)
            ?: throw IOException("Attachment missing")
        uploadAttachmentOnS3Block(meta, attachment, repository)
        repository.localAttachmentDetails.add(created)
        created
    })
} catch (e: Exception) {
    KusResult.Error(e)
}

internal fun uploadAttachmentOnS3Block(
    uploadMeta: KusChatAttachmentMeta,
    attachment: KusUploadAttachment,
    repository: KusChatMessageRepositoryImpl
) {
    val form = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
        uploadMeta.meta.upload.fields.forEach { (name, value) -> addFormDataPart(name, value) }
        addFormDataPart("file", attachment.name, attachment.fileBytes.toRequestBody(attachment.contentType.toMediaType()))
    }.build()
    OkHttpClient().newCall(Request.Builder().url(uploadMeta.meta.upload.url).post(form).build()).execute().use {
        if (!it.isSuccessful) throw IOException("Attachment upload failed: HTTP ${it.code}")
    }
}
