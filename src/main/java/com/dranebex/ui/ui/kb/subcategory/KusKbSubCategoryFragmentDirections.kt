/*
 * Builds the NavDirections for the three navigation actions that leave the sub-category screen.
 * Callers can only use the companion functions, because the class and its two argument-carrying
 * direction types are private. Each of those two types pairs a generated action id with a Bundle
 * that holds its one string argument under the key the destination reads.
 */
package com.dranebex.ui.ui.kb.subcategory

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranebex.ui.R

class KusKbSubCategoryFragmentDirections private constructor() {
    private data class ActionFromSubCategoryToArticle(
            val articleId: String = "1"
    ) : NavDirections {
        override val actionId: Int = R.id.action_from_sub_category_to_article

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("articleId", this.articleId)
            return result
        }
    }

    private data class ActionFromSubCategoryToSubCategory(
            val categoryId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_from_sub_category_to_sub_category

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("categoryId", this.categoryId)
            return result
        }
    }

    companion object {
        /**
         * When no id is passed, the article id falls back to "1", the same default as the data
         * class.
         */
        fun actionFromSubCategoryToArticle(articleId: String = "1"): NavDirections =
                ActionFromSubCategoryToArticle(articleId)

        fun actionFromSubCategoryToSubCategory(categoryId: String): NavDirections =
                ActionFromSubCategoryToSubCategory(categoryId)

        /**
         * The search action carries no arguments, so the library's ActionOnlyNavDirections is
         * enough here.
         */
        fun actionFromSubCategoryToSearch(): NavDirections =
                ActionOnlyNavDirections(R.id.action_from_sub_category_to_search)
    }
}
