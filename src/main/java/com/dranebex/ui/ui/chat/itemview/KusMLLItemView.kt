/*
 * Plugs KusMLLChild items into the generic KusItemView adapter scheme. The layout resource id
 * doubles as the view type, holders come from KusMLLItemViewHolder.from, and each bind passes
 * along the listener given at construction.
 */
package com.dranebex.ui.ui.chat.itemview

import android.view.ViewGroup
import com.dranebex.core.models.chat.KusMLLChild
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView

internal class KusMLLItemView(private val clickListener: MLLClickListener) :
    KusItemView<KusMLLChild, KusMLLItemViewHolder>(KusMLLChild::class.java) {

    override fun getFeedItemType(): Int {
        return R.layout.kus_item_mll
    }

    override fun createViewHolder(parent: ViewGroup): KusMLLItemViewHolder {
        return KusMLLItemViewHolder.from(parent)
    }

    override fun bindViewHolder(model: KusMLLChild, viewHolder: KusMLLItemViewHolder) {
        viewHolder.bind(model, clickListener)
    }

    /**
     * Rows count as the same item when their ids match; a matched item whose contents are unequal
     * is rebound rather than replaced.
     */
    override fun areItemsTheSame(oldItem: KusMLLChild, newItem: KusMLLChild): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: KusMLLChild, newItem: KusMLLChild): Boolean {
        return oldItem == newItem
    }
}
