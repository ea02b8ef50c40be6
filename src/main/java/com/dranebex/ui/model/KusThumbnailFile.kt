/*
 * A picked file, either an image with an optional bitmap thumbnail or a document, identified by
 * its Uri.
 */
package com.dranebex.ui.model

import android.graphics.Bitmap
import android.net.Uri

sealed class KusThumbnailFile(open val uri: Uri) {
    /**
     * These mutable metadata fields sit in the sealed base body, so data-class equals, hashCode
     * and copy ignore them.
     */
    var fileName: String? = null
    var displayFileSize: String? = null
    var fileSize: Long = 0
    var fileType: String? = null

    data class Image(override val uri: Uri, val thumbnail: Bitmap?) : KusThumbnailFile(uri)
    data class Document(override val uri: Uri) : KusThumbnailFile(uri)
}
