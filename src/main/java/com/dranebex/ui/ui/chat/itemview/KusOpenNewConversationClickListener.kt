/*
 * Callback the deleted-conversation row invokes when tapped.
 */
package com.dranebex.ui.ui.chat.itemview

/** The tap on "new conversation" under a deleted conversation. */
interface KusOpenNewConversationClickListener {
    fun openNewConversation()
}
