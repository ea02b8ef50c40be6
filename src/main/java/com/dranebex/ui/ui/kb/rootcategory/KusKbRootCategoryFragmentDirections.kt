/*
 * Builds the NavDirections for the three navigation actions out of the root category screen.
 * Callers use only the companion factories, which wrap private data classes exposing an action id
 * and an arguments Bundle.
 */
package com.dranebex.ui.ui.kb.rootcategory

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranebex.ui.R

/**
 * The private constructor means this class is never instantiated; only its companion is used.
 */
class KusKbRootCategoryFragmentDirections private constructor() {
    private data class ActionFromCategoryToArticle(
        val articleId: String = "1",
    ) : NavDirections {
        override val actionId: Int = R.id.action_from_category_to_article

        /**
         * A new Bundle is built on each read, and its key must match the argument name the
         * destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("articleId", this.articleId)
                return result
            }
    }

    private data class ActionFromCategoryToSubCategory(
        val categoryId: kotlin.String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_from_category_to_sub_category

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("categoryId", this.categoryId)
                return result
            }
    }

    companion object {
        /**
         * Omitting the id, as in actionFromCategoryToArticle(), navigates with articleId "1".
         */
        fun actionFromCategoryToArticle(articleId: String = "1"): NavDirections =
            ActionFromCategoryToArticle(articleId)

        fun actionFromCategoryToSubCategory(categoryId: kotlin.String): NavDirections =
            ActionFromCategoryToSubCategory(categoryId)

        /**
         * The search action needs no arguments, so it carries only its action id.
         */
        fun actionFromCategoryToSearch(): NavDirections =
            ActionOnlyNavDirections(R.id.action_from_category_to_search)
    }
}
