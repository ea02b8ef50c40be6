/*
 * A conversation as read from JSON, plus client-only state. Properties marked @Transient are
 * skipped by Moshi and keep their defaults until the SDK sets them. The derived flags read that
 * state: closed means lockedAt is set, deleted means deleted is true, and draft means there is no
 * server id.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.adapters.moshi.KusConvoPreview
import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusConversation(
    var id: String? = null,
    @KusConvoPreview var preview: KusConversationPreview? = null,
    val trackingId: String?,
    val responders: List<String>? = null,
    @KusOptionalDate var lastMessageAt: Long? = null,
    @KusOptionalDate val createdAt: Long? = null,
    @KusOptionalDate val lockedAt: Long?,
    val lockedByCustomer: Boolean? = null,
    val lockReason: String? = null,
    var satisfaction: KusConversationCsat?,
    @Transient var unreadMessageCount: Int = 0,
    @Transient var users: Set<KusUser>? = null,
    @Json(name = "pubnub") val channelInfo: KusChannelInfo,
    var rawJson: String? = null,
    val isInAssistantMode: Boolean = false,
    @Json(name = "deleted") val isDeleted: Boolean? = null,
    @Json(name = "brand") var brandId: String?,
    @Transient var title: String? = null
) {
    /** Set when the customer's conversation was deleted. */
    @Transient var deleted: Boolean? = isDeleted

    /** The conversation this one was merged into. */
    @Transient var mergedTo: String? = null

    /** Ended: the conversation is locked. */
    val isConversationClosed: Boolean get() = lockedAt != null

    /**
     * Reads the mutable deleted, which starts from the JSON flag and may change later, so it can
     * differ from isDeleted.
     */
    val isConversationDeleted: Boolean get() = deleted == true

    /** Not created on the server yet. */
    val isDraftConversation: Boolean get() = id == null
}

/** What the conversation list shows under a conversation: its last text or an attachment. */
sealed class KusConversationPreview

/**
 * Holds the last text shown in the list.
 */
data class TextPreview(val text: String) : KusConversationPreview()

/**
 * Only the direction of the attachment message is kept.
 */
data class AttachmentPreview(val direction: KusChatMessageDirection) : KusConversationPreview()
