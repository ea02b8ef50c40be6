/*
 * Holds the article screen's two navigation arguments and converts them to and from a Bundle or
 * SavedStateHandle under the keys "articleId" and "knowledgeBaseId". A missing articleId becomes
 * the placeholder "invalid_page", which the article fragment treats as a cue to read the id from
 * the activity intent.
 */
package com.dranebex.ui.ui.kb.articles

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class KusArticleFragmentArgs(
    val articleId: String = "invalid_page",
    val knowledgeBaseId: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().also {
        it.putString("articleId", articleId)
        it.putString("knowledgeBaseId", knowledgeBaseId)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        it.set("articleId", articleId)
        it.set("knowledgeBaseId", knowledgeBaseId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KusArticleFragmentArgs {
            // Sets the class loader before any reads.
            bundle.classLoader = KusArticleFragmentArgs::class.java.classLoader
            // A missing key gives the placeholder, but a key that is present with a null value is
            // rejected with IllegalArgumentException.
            val articleId = if (bundle.containsKey("articleId")) {
                bundle.getString("articleId") ?: throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value.")
            } else "invalid_page"
            // knowledgeBaseId accepts both a missing key and a null value, and yields null in both
            // cases.
            val knowledgeBaseId = if (bundle.containsKey("knowledgeBaseId")) {
                bundle.getString("knowledgeBaseId")
            } else null
            return KusArticleFragmentArgs(articleId, knowledgeBaseId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): KusArticleFragmentArgs {
            // Same rule as fromBundle: a present null articleId throws, while an absent one falls
            // back to the placeholder.
            val articleId : String = if (savedStateHandle.contains("articleId")) {
                savedStateHandle["articleId"]
                    ?: throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value")
            } else "invalid_page"
            val knowledgeBaseId : String? = if (savedStateHandle.contains("knowledgeBaseId")) {
                savedStateHandle["knowledgeBaseId"]
            } else null
            return KusArticleFragmentArgs(articleId, knowledgeBaseId)
        }
    }
}
