/*
 * Callback through which article rows report the tapped article.
 */
package com.dranebex.ui.ui.chat.itemview

import com.dranebex.core.models.kb.KusKbArticle

/** Taps on an article offered in a knowledge-base deflection. */
interface KbDeflectClickListener {
    fun kbDeflectArticleClicked(data: KusKbArticle)
}
