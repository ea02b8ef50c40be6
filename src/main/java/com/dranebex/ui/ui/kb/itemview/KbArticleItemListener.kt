/*
 * Declares the callback an article row calls when it is tapped.
 */
package com.dranebex.ui.ui.kb.itemview

import com.dranebex.core.models.kb.KusKbArticle

internal interface KbArticleItemListener {
    fun onClick(article: KusKbArticle)
}
