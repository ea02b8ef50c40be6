/*
 * Holds the chat screen's state as one immutable snapshot: the message lists, end and delete
 * flags, merge id, satisfaction, typing indicator and quick reply.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.ui.model.KusQuickReply
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUIChatSatisfaction

internal data class ChatUiData(
    val chatMessages: List<KusUIChatMessage>? = null,
    val localMessages: List<KusUIChatMessage.SelfChatMessage>? = null,
    val isChatEnded: Boolean? = false,
    val conversationMergeId: String? = null,
    val satisfaction: KusUIChatSatisfaction? = null,
    val typingIndicator: KusTypingIndicator? = null,
    val conversationDeleted: Boolean? = false,
    val quickReply: KusQuickReply? = null
)
