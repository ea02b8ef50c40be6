/*
 * Holds the chat list's scroll button flags; shouldShowButton is shouldShowScrollBottom under
 * another name.
 */
package com.dranebex.ui.ui.chat

/** The chat list's scroll-to-bottom button: shown, and whether it reads "new messages". */
internal data class ScrollButtonState(
    val shouldShowScrollBottom: Boolean,
    val shouldShowNewMessageText: Boolean
) {
    val shouldShowButton: Boolean get() = shouldShowScrollBottom
}
