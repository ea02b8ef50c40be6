/*
 * Binds KusKbCategory models into list rows. It gives the row's layout type, builds holders
 * through the holder's from factory, and passes each model with the stored listener to the
 * holder's bind.
 */
package com.dranebex.ui.ui.kb.itemview

import android.view.ViewGroup
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView

internal class KusKbCategoryItemView(
    private val kbItemListener: KbCategoryItemListener
): KusItemView<KusKbCategory, KusKbCategoryItemViewHolder>(KusKbCategory::class.java) {
    /**
     * Rows match by title alone, while contents compare with the category's equals.
     */
    override fun areItemsTheSame(oldItem: KusKbCategory, newItem: KusKbCategory): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: KusKbCategory, newItem: KusKbCategory): Boolean {
        return oldItem == newItem
    }

    /**
     * The layout resource id doubles as the item type value.
     */
    override fun getFeedItemType(): Int {
        return R.layout.kus_item_kb_category
    }

    override fun createViewHolder(parent: ViewGroup): KusKbCategoryItemViewHolder {
        return KusKbCategoryItemViewHolder.from(parent)
    }

    override fun bindViewHolder(model: KusKbCategory, viewHolder: KusKbCategoryItemViewHolder) {
        viewHolder.bind(model, kbItemListener)
    }
}
