/*
 * Callback that takes the id of a merged conversation to open.
 */
package com.dranebex.ui.ui.chat.itemview

interface KusOpenMergedConversationClickListener {
    fun openMergedConversation(conversationId: String)
}
