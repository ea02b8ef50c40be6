/*
 * A chat message shaped for display, with its direction, timestamps, sender, optional attachment
 * and template. Only id and attachment are var, so they can change after construction. importedAt
 * and timetoken default to 0, not null.
 */
package com.dranebex.ui.model

import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusMessageTemplate
import com.dranebex.core.models.chat.KusUser

internal data class KusSplitChatMessage(
    var id: String = "",
    val trackingId: String? = null,
    val body: String?,
    val direction: KusChatMessageDirection,
    val createdAt: Long,
    val importedAt: Long? = 0,
    val conversationId: String = "",
    val sentByUser: KusUser? = null,
    var attachment: KusChatAttachment? = null,
    val type: KusUiChatMessageType = KusUiChatMessageType.TEXT,
    val timetoken: Long? = 0,
    val template: KusMessageTemplate? = null
)
