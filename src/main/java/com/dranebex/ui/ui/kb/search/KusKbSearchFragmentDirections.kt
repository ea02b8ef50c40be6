/*
 * Builds the navigation request for opening an article from search: the companion function wraps
 * an article id in a NavDirections whose action is action_open_article.
 */
package com.dranebex.ui.ui.kb.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dranebex.ui.R

public class KusKbSearchFragmentDirections private constructor() {
  private data class ActionOpenArticle(
    public val articleId: String = "invalid_page",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_open_article

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, holding the id under the key articleId.
        val result = Bundle()
        result.putString("articleId", this.articleId)
        return result
      }
  }

  public companion object {
    public fun actionOpenArticle(articleId: String = "invalid_page"): NavDirections =
        ActionOpenArticle(articleId)
  }
}
