/*
 * Builds navigation directions from the chat history screen to a conversation through two actions
 * that differ only in their action id. Each companion factory wraps its arguments in a private
 * data class whose arguments getter builds a fresh Bundle on every read, writing conversationId,
 * conversationTitle, defaultMessage and describeAttributes. Callers only see the NavDirections
 * interface, so these key names must match what the destination reads.
 */
package com.dranebex.ui.ui.chathistory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.ui.R
import com.dranebex.ui.model.KusDescribeAttributes
import java.io.Serializable

class KusChatHistoryFragmentDirections private constructor() {
    /**
     * As a data class it compares by its four values, so two directions built with the same
     * arguments are equal.
     */
    private data class ActionOpenConversation(
        val describeAttributes: KusDescribeAttributes?,
        val conversationId: String? = "1",
        val conversationTitle: String? = null,
        val defaultMessage: KusInitialMessage? = null
    ) : NavDirections {
        /**
         * Id that the navigation controller looks up in its graph to find this action.
         */
        override val actionId: Int = R.id.action_open_conversation

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putString("conversationId", this.conversationId)
                result.putString("conversationTitle", this.conversationTitle)
                // Storage is chosen from the class, not the value, so a null defaultMessage is
                // still written as a null entry under its key; Parcelable is tried before
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                    result.putParcelable("defaultMessage", this.defaultMessage as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                    result.putSerializable("defaultMessage", this.defaultMessage as
                            Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                    result.putParcelable("describeAttributes", this.describeAttributes as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                    result.putSerializable("describeAttributes", this.describeAttributes as
                            Serializable?)
                } else {
                    throw UnsupportedOperationException(KusDescribeAttributes::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ShowConversation(
        val describeAttributes: KusDescribeAttributes?,
        val conversationId: String? = "1",
        val conversationTitle: String? = null,
        val defaultMessage: KusInitialMessage? = null
    ) : NavDirections {
        /**
         * Differs from ActionOpenConversation only in this id; the bundle below is built the same
         * way.
         */
        override val actionId: Int = R.id.show_conversation

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putString("conversationId", this.conversationId)
                result.putString("conversationTitle", this.conversationTitle)
                if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                    result.putParcelable("defaultMessage", this.defaultMessage as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                    result.putSerializable("defaultMessage", this.defaultMessage as
                            Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                    result.putParcelable("describeAttributes", this.describeAttributes as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                    result.putSerializable("describeAttributes", this.describeAttributes as
                            Serializable?)
                } else {
                    throw UnsupportedOperationException(KusDescribeAttributes::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * describeAttributes has no default and must be passed, though it may be null;
         * conversationId becomes "1" only when omitted, while an explicit null is written as a
         * null string.
         */
        fun actionOpenConversation(
            describeAttributes: KusDescribeAttributes?,
            conversationId: String? = "1",
            conversationTitle: String? = null,
            defaultMessage: KusInitialMessage? = null
        ): NavDirections = ActionOpenConversation(describeAttributes,
                conversationId, conversationTitle, defaultMessage)

        /**
         * Same parameters and defaults as actionOpenConversation, but the result navigates through
         * the show_conversation action.
         */
        fun showConversation(
            describeAttributes: KusDescribeAttributes?,
            conversationId: String? = "1",
            conversationTitle: String? = null,
            defaultMessage: KusInitialMessage? = null
        ): NavDirections = ShowConversation(describeAttributes, conversationId, conversationTitle,
                defaultMessage)
    }
}
