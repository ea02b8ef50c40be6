/*
 * Turns a core conversation into a history row and pairs it with the user to display.
 */
package com.dranebex.ui.model

import android.text.format.DateUtils
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusUser

/** A row of the conversation history: the conversation and the agent (or team) shown for it. */
internal data class KusUIConversation(
    val id: String?,
    val title: String?,
    val preview: KusConversationPreview?,
    val unreadMessageCount: Int?,
    val hasEnded: Boolean?,
    val lastMessageAt: Long?,
    val user: KusUser?
) {
    /**
     * Computed on each read against the current time, so the text stays current whenever the row
     * is rebound. It is null when lastMessageAt is null.
     */
    val timeSinceLastMessage: CharSequence?
        get() = lastMessageAt?.let { DateUtils.getRelativeTimeSpanString(it) }
}

/**
 * hasEnded takes the conversation's isConversationClosed flag.
 */
internal fun KusConversation.toUIConversation(user: KusUser?) = KusUIConversation(
    id = id,
    title = title,
    preview = preview,
    unreadMessageCount = unreadMessageCount,
    hasEnded = isConversationClosed,
    lastMessageAt = lastMessageAt,
    user = user
)
