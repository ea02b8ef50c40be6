/*
 * Turns outgoing text and attachments into self messages that all share one state, with the
 * trimmed text first, if any, then one message per attachment in order.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUIChatMessageState

internal fun KusChatViewModel.buildLocalMessages(
    message: String?,
    state: KusUIChatMessageState,
    attachments: List<KusChatAttachment>?
): List<KusUIChatMessage.SelfChatMessage> {
    val messages = mutableListOf<KusUIChatMessage.SelfChatMessage>()

    val trimmedMessage = message?.trim()
    // Null, empty or whitespace-only text adds no message, so an attachment-only send yields only
    // attachment entries, and no text with no attachments yields an empty list.
    if (trimmedMessage?.isNotBlank() == true) {
        messages.add(
            createSelfChatMessage(
                messageState = state,
                message = trimmedMessage,
                attachment = null
            )
        )
    }

    attachments?.forEach { attachment ->
        messages.add(
            createSelfChatMessage(
                messageState = state,
                message = null,
                attachment = attachment
            )
        )
    }

    return messages
}
