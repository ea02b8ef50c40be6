/*
 * Callbacks from a chat message row to its host: attachment and image taps, retrying a failed own
 * message, and long-pressing text.
 */
package com.dranebex.ui.model

/** Taps on chat message rows. */
interface ChatMessageItemListener {
    fun onAttachmentClicked(chatMessage: KusUIChatMessage)
    fun onImageClicked(link: String?)
    fun onRetryClicked(tempChatMessage: KusUIChatMessage.SelfChatMessage)
    fun onTextLongClicked(messageText: String?)
}
