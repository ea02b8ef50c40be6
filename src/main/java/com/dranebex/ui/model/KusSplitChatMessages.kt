/*
 * Splits a core chat message into display rows and maps a row back to its source. asSplitMessage
 * copies the shared fields onto each part, and the id helper strips the part suffix.
 */
package com.dranebex.ui.model

import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusUser

/** One part of [KusChatMessage] (a text run, an image link or an attachment) as its own row. */
internal fun KusChatMessage.asSplitMessage(
    id: String,
    body: String?,
    uiImage: String? = null,
    user: KusUser? = sentByUser,
    attachment: KusChatAttachment? = null,
) = KusSplitChatMessage(
    id = id,
    trackingId = trackingId,
    body = body,
    direction = direction,
    createdAt = createdAt,
    importedAt = importedAt,
    conversationId = conversationId,
    sentByUser = user,
    attachment = attachment,
    type = when {
        // An attachment wins over an image link. uiImage only picks the type and is not stored on
        // the row.
        attachment != null -> KusUiChatMessageType.ATTACHMENT
        uiImage != null -> KusUiChatMessageType.IMAGE_LINK
        else -> KusUiChatMessageType.TEXT
    },
    timetoken = pubnubTimetoken,
    template = template,
)

/**
 * Only one trailing suffix is removed: "m1_2" and "m1:2" both give "m1", and "m1_2_3" gives
 * "m1_2".
 */
private val partSuffix = Regex("[_:]\\d+$")

/** The id of the chat message a part was split from: the part's id without its "_n" or ":n" suffix. */
internal fun splitMessageIDtoChatMessageID(message: KusSplitChatMessage): String = message.id.replace(partSuffix, "")
