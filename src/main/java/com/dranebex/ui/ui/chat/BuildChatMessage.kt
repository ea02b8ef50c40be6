/*
 * Decides whether a split chat message shows its date and avatar by comparing it with the item
 * that follows it, then converts it to its UI model.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.ui.model.KusSplitChatMessage
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUiChatMessageType
import com.dranebex.ui.model.asUIModel

internal fun buildChatMessage(
    currentMessage: KusSplitChatMessage,
    nextMessage: Any?
): KusUIChatMessage {

    // An agent message with nothing after it gets an avatar, while a following item that is not a
    // split message leaves the date on and the avatar off.
    var showAvatar = nextMessage == null && currentMessage.direction == KusChatMessageDirection.AGENT
    var showDate = true
    if (nextMessage is KusSplitChatMessage) {
        // A gap of at least 300,000 (5*60*1000) shows the date, while 299,999 hides it unless the
        // current message is an attachment.
        showDate = nextMessage.createdAt - currentMessage.createdAt >= 5 * 60 * 1000
                || currentMessage.type == KusUiChatMessageType.ATTACHMENT
        if (nextMessage.direction != currentMessage.direction &&
            currentMessage.direction == KusChatMessageDirection.AGENT
        ) {
            showAvatar = true
        }
    }
    return currentMessage.asUIModel(showDate, showAvatar)
}
