/*
 * Builds the navigation directions for each screen the chat screen can open. Each public factory
 * in the companion takes typed values and returns a private data class holding them. Each class
 * reports a fixed action id from R.id and copies its fields into a fresh Bundle under string keys
 * whenever arguments is read. Object values go in as Parcelable if their class implements it,
 * otherwise as Serializable, otherwise an UnsupportedOperationException is thrown at that read.
 * The receiving screen must use the same keys to get the values back.
 */
package com.dranebex.ui.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.core.models.chat.KusMLLChild
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.ui.R
import com.dranebex.ui.model.KusDescribeAttributes
import java.io.Serializable

/**
 * The private constructor means no instance can be made, so callers only use the companion
 * factories.
 */
class KusChatFragmentDirections private constructor() {
    companion object {
        /**
         * When conversationId is omitted it becomes "1", but an explicit null is stored as a null
         * string. describeAttributes has no default, so every caller must pass it, even if only
         * null.
         */
        fun actionOpenNewConversation(
            describeAttributes: KusDescribeAttributes?,
            conversationId : String? = "1",
            conversationTitle : String? = null,
            defaultMessage: KusInitialMessage? = null
        ): NavDirections = ActionOpenNewConversation(
            describeAttributes = describeAttributes,
            conversationId = conversationId,
            conversationTitle = conversationTitle,
            defaultMessage = defaultMessage
        )

        /**
         * Note that the image key is written as "current_image_url" while the conversation key is
         * camel case, so the receiver must read both spellings exactly.
         */
        fun actionShowLargeImageviewer(conversationId: String, currentImageUrl: String):
                NavDirections = ActionShowLargeImageviewer(conversationId, currentImageUrl)

        fun showCsatResponseBottomSheet(csat: KusSatisfaction, isLocked: Boolean): NavDirections =
            ShowCsatResponseBottomSheet(csat, isLocked)

        /**
         * This action carries no arguments, so the empty ActionOnlyNavDirections is enough and no
         * extra class is needed.
         */
        fun showCsatconfirmation(): NavDirections = ActionOnlyNavDirections(R.id.showCsatconfirmation)

        fun showEndChatBottomSheet(conversationId: String): NavDirections =
            ShowEndChatBottomSheet(conversationId)

        /**
         * Omitting articleId gives "1", and omitting knowledgeBaseId gives null; both are stored
         * under their own names.
         */
        fun showKbDeflectArticle(
            articleId: String = "1",
            knowledgeBaseId: String? = null
        ): NavDirections = ShowKbDeflectArticle(articleId, knowledgeBaseId)

        fun showMLLBottomSheet(mllChild: KusMLLChild): NavDirections = ShowMLLBottomSheet(mllChild)
    }

    /**
     * Because this is a data class, two directions with equal fields compare equal and share a
     * hash code.
     */
    private data class ActionOpenNewConversation(
        val describeAttributes: KusDescribeAttributes?,
        val conversationId: String? = "1",
        val conversationTitle: String? = null,
        val defaultMessage: KusInitialMessage? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_new_conversation

        /**
         * The casts compile without either interface being known on the type, so the runtime class
         * check below decides which put call runs.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("conversationId", this.conversationId)
                result.putString("conversationTitle", this.conversationTitle)
                // The check tests the class, not the value, so it takes the same branch on every
                // call; a null defaultMessage is stored as a null entry under the key. Unlike the
                // other values, this one has no else branch, so if neither interface applied the
                // key would simply be missing.
                if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                    result.putParcelable("defaultMessage", this.defaultMessage as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                    result.putSerializable(
                        "defaultMessage",
                        this.defaultMessage as Serializable?
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                    result.putParcelable("describeAttributes", this.describeAttributes as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                    result.putSerializable(
                        "describeAttributes",
                        this.describeAttributes as Serializable?
                    )
                } else {
                    // The exception comes only when arguments is read during navigation, not when
                    // the directions object is built.
                    throw UnsupportedOperationException(KusDescribeAttributes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    private data class ActionShowLargeImageviewer(
        val conversationId: String,
        val currentImageUrl: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_show_large_imageviewer

        /**
         * Every read builds a new Bundle, so changing one returned bundle does not affect later
         * reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("conversationId", this.conversationId)
                result.putString("current_image_url", this.currentImageUrl)
                return result
            }
    }

    private data class ShowCsatResponseBottomSheet(
        val csat: KusSatisfaction,
        val isLocked: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.showCsatResponseBottomSheet

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(KusSatisfaction::class.java)) {
                    // Here csat is non-null, so the cast is to the non-null type; isLocked is
                    // written after it under its own key.
                    result.putParcelable("csat", this.csat as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(KusSatisfaction::class.java)) {
                    result.putSerializable("csat", this.csat as Serializable)
                } else {
                    throw UnsupportedOperationException(KusSatisfaction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putBoolean("isLocked", this.isLocked)
                return result
            }
    }

    private data class ShowEndChatBottomSheet(
        val conversationId: String
    ) : NavDirections {
        override val actionId: Int = R.id.showEndChatBottomSheet

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Only the conversation id is passed, under the same "conversationId" key used by
                // the other actions.
                result.putString("conversationId", this.conversationId)
                return result
            }
    }

    private data class ShowKbDeflectArticle(
        val articleId: String = "1",
        val knowledgeBaseId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.showKbDeflectArticle

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("articleId", this.articleId)
                result.putString("knowledgeBaseId", this.knowledgeBaseId)
                return result
            }
    }

    private data class ShowMLLBottomSheet(
        val mllChild: KusMLLChild
    ) : NavDirections {
        override val actionId: Int = R.id.showMLLBottomSheet

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(KusMLLChild::class.java)) {
                    // The key here is "mll_child" in snake case, which differs from the field name
                    // mllChild.
                    result.putParcelable("mll_child", this.mllChild as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(KusMLLChild::class.java)) {
                    result.putSerializable("mll_child", this.mllChild as Serializable)
                } else {
                    throw UnsupportedOperationException(KusMLLChild::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }
}
