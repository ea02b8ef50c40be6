/*
 * Applies only where the KusConvoPreview qualifier is present. A null string reads as no preview,
 * and writing turns anything but a TextPreview into null.
 */
package com.dranebex.core.adapters.moshi

import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.TextPreview
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** A conversation's "preview" is the text of its last message. */
internal class KusConvoPreviewJsonAdapter {
    @FromJson
    @KusConvoPreview
    fun fromJson(preview: String?): KusConversationPreview? = preview?.let { TextPreview(it) }

    @ToJson
    fun toJson(@KusConvoPreview preview: KusConversationPreview?): String? = (preview as? TextPreview)?.text
}
