/*
 * Converts a picked local file to the chat attachment shown for it, and that attachment to the
 * upload payload built from its bytes.
 */
package com.dranebex.ui.model

import android.net.Uri
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.ui.utils.helpers.KusFileUtil

/** A picked file as a chat attachment; its link is the local uri until uploaded. */
internal fun KusThumbnailFile.asChatAttachment(): KusChatAttachment {
    // One timestamp serves as both createdAt and updatedAt, and a null file name or type becomes
    // an empty string.
    val now = System.currentTimeMillis()
    return KusChatAttachment(name = fileName ?: "", createdAt = now, updatedAt = now,
        contentType = fileType ?: "", contentLength = fileSize).also { it.link = uri.toString() }
}

/** The bytes to upload for a local attachment; null when its file can't be read. */
internal fun KusChatAttachment.asNetworkModel(): KusUploadAttachment? {
    // The uploaded length comes from the bytes actually read, not from the stored contentLength.
    val bytes = KusFileUtil.getFileByteArray(contentType, link?.let(Uri::parse), name) ?: return null
    return KusUploadAttachment(name, contentType, bytes.size, bytes, link)
}
