/*
 * Binds KusKbArticle models into list rows. It supplies the row's layout type, builds holders
 * through the holder's from factory, and passes each model with the stored listener to the
 * holder's bind.
 */
package com.dranebex.ui.ui.kb.itemview

import android.view.ViewGroup
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView

internal class KusKbArticleItemView(
        private val kbItemListener: KbArticleItemListener
): KusItemView<KusKbArticle, KusKbArticleItemViewHolder>(KusKbArticle::class.java) {
    /**
     * Only the title is compared, so two articles sharing a title count as the same item.
     */
    override fun areItemsTheSame(oldItem: KusKbArticle, newItem: KusKbArticle): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: KusKbArticle, newItem: KusKbArticle): Boolean {
        return oldItem == newItem
    }

    /**
     * The layout resource id doubles as the item type value.
     */
    override fun getFeedItemType(): Int {
        return R.layout.kus_item_kb_article
    }

    override fun createViewHolder(parent: ViewGroup): KusKbArticleItemViewHolder {
        return KusKbArticleItemViewHolder.from(parent)
    }

    override fun bindViewHolder(model: KusKbArticle, viewHolder: KusKbArticleItemViewHolder) {
        viewHolder.bind(model, kbItemListener)
    }
}
