/*
 * Defines the chat list's row kinds and the state, error and event values the chat screen shows
 * around them. Because KusUIChatMessage is sealed, a renderer can switch over its three kinds
 * exhaustively. The shared fields let list code handle all three alike.
 */
package com.dranebex.ui.model

import androidx.recyclerview.widget.RecyclerView
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.ui.R

/** A chat row: the customer's own message, a message from the other side, or a KB deflection. */
sealed class KusUIChatMessage {
    abstract val id: String
    abstract val message: String?
    /** Null while a local message has not come back from the server. */
    abstract val createdAt: Long?
    abstract val attachment: KusChatAttachment?
    abstract val messageType: KusUiChatMessageType
    /**
     * type is a read-only alias of messageType, just as state is of messageState.
     */
    val type: KusUiChatMessageType get() = messageType

    /**
     * A SelfChatMessage counts as SENT unless a state is given, so one still being sent has to be
     * built with SENDING.
     */
    data class SelfChatMessage(
        override val id: String,
        override val message: String?,
        override val createdAt: Long?,
        override val attachment: KusChatAttachment? = null,
        override val messageType: KusUiChatMessageType = KusUiChatMessageType.TEXT,
        val messageState: KusUIChatMessageState = KusUIChatMessageState.SENT
    ) : KusUIChatMessage() {
        val state: KusUIChatMessageState get() = messageState
    }

    /**
     * isLastMessageFromGroupSender defaults to true, so a message built without grouping
     * information counts as the end of its sender's run.
     */
    data class OtherChatMessage(
        override val id: String,
        override val message: String?,
        override val createdAt: Long?,
        val user: KusUser?,
        override val attachment: KusChatAttachment? = null,
        override val messageType: KusUiChatMessageType = KusUiChatMessageType.TEXT,
        val isLastMessageFromGroupSender: Boolean = true
    ) : KusUIChatMessage()

    data class KbDeflectChatMessage(
        override val id: String,
        override val message: String?,
        override val createdAt: Long?,
        val user: KusUser?,
        val articles: List<KusKbArticle>,
        val followupText: String?
    ) : KusUIChatMessage() {
        /**
         * A deflection row never has an attachment and always reports TEXT.
         */
        override val attachment: KusChatAttachment? get() = null
        override val messageType: KusUiChatMessageType get() = KusUiChatMessageType.TEXT
    }
}

/** Where a message the customer sent stands. */
enum class KusUIChatMessageState { SENDING, SENT, FAILED }

/** An error to show on the chat screen: a string resource and the row it concerns. */
data class KusUIChatMessageError(val message: Int, val position: Int, val isSending: Boolean) {
    /**
     * Both shared errors use NO_POSITION because a failed load concerns the whole list, not one
     * row, and neither is flagged as a send error.
     */
    companion object {
        /** Loading the messages was refused. */
        val AUTH_ERROR = KusUIChatMessageError(R.string.kus_error_loading_chat_messages, RecyclerView.NO_POSITION, false)
        /** Loading the messages failed otherwise. */
        val OTHER_ERROR = KusUIChatMessageError(R.string.kus_chat_network_error_unknown, RecyclerView.NO_POSITION, false)
    }
}

/** Rows closing a conversation: it ended, it was merged into [id], it was deleted. */
class KusUIChatEndedEvent
/**
 * A data class, so two merge events with the same target id are equal, while the ended and deleted
 * events compare by identity.
 */
data class KusUIChatMergedEvent(val id: String)
class KusUIChatDeletedEvent
