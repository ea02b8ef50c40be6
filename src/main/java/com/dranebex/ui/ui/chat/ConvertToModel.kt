/*
 * Rebuilds chat screen state from a mixed repository list, where split messages become UI
 * messages, a satisfaction item becomes the rating model and quick replies are extracted. The
 * result is posted to the chat LiveData, which is created on first load, and the scroll button
 * flag is updated.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.ui.model.KusSplitChatMessage
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUIChatSatisfaction
import com.dranebex.ui.model.asUIModel

internal suspend fun KusChatViewModel.convertToModel(chatResponse: List<Any>) {

    val messages = chatResponse.toMutableList()
    val chatMessages = mutableListOf<KusUIChatMessage>()
    var uiSatisfaction: KusUIChatSatisfaction? = null

    messages.forEachIndexed { index, item ->
        if (item is KusSplitChatMessage) {
            // Holds the item at index + 1, or null for the final item, which is what drives date
            // and avatar choices.
            val previousItem = messages.getOrNull(index + 1)
            chatMessages.add(convertToChatMessage(index, item, previousItem, messages.size))
        }
        if (item is KusSatisfaction) {
            // If the list holds several satisfaction items, the last one wins.
            uiSatisfaction = item.asUIModel(getUser(null))
        }
    }

    val uiQuickReply = extractQuickReply(messages)

    val oldLastMessage = _chatUiData.value?.chatMessages?.lastOrNull()
    val newLastMessage = chatMessages.lastOrNull()
    // This is false on first load with no earlier messages, and when the final message is equal to
    // the old one.
    val showButton = oldLastMessage != null && oldLastMessage != newLastMessage

    _chatUiData.postValue(_chatUiData.value?.copy(
        chatMessages = chatMessages,
        satisfaction = uiSatisfaction,
        quickReply = uiQuickReply
    )
        ?: ChatUiData(
            chatMessages = chatMessages,
            satisfaction = uiSatisfaction,
            quickReply = uiQuickReply
        ))

    // Show the scroll button only when the last message has changed
    _showScrollButton.postValue(_showScrollButton.value?.copy(showButton = showButton))
}
