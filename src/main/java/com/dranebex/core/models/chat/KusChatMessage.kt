/*
 * Holds one chat message for Moshi, mixing JSON-mapped fields with @Transient ones that are filled
 * in separately after parsing.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.adapters.moshi.KusDate
import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusChatMessage(
    var id: String = "",
    val trackingId: String? = null,
    val body: String?,
    val direction: KusChatMessageDirection,
    val directionType: String?,
    @KusDate val createdAt: Long = 0L,
    val truncated: Boolean? = false,
    @KusOptionalDate val importedAt: Long? = 0L,
    @Transient var conversationId: String = "",
    @Transient var sentById: String? = null,
    @Transient var sentByUser: KusUser? = null,
    @Transient val campaignId: String? = "",
    var attachmentIds: MutableList<String>? = null,
    @Transient var attachments: MutableList<KusChatAttachment>? = null,
    var rawJson: Any? = null,
    @Transient var pubnubTimetoken: Long? = 0L,
    var template: KusMessageTemplate?,
    val lang: String?
)
