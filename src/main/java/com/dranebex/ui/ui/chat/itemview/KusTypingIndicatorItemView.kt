/*
 * Adapter item type for typing indicators: it creates and binds KusTypingIndicatorItemViewHolder
 * and tells the list differ how to compare entries.
 */
package com.dranebex.ui.ui.chat.itemview

import android.view.ViewGroup
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView

class KusTypingIndicatorItemView :
    KusItemView<KusTypingIndicator, KusTypingIndicatorItemViewHolder>(
        KusTypingIndicator::class.java
    ) {
    override fun createViewHolder(parent: ViewGroup): KusTypingIndicatorItemViewHolder =
        KusTypingIndicatorItemViewHolder.from(parent)

    override fun bindViewHolder(
        model: KusTypingIndicator,
        viewHolder: KusTypingIndicatorItemViewHolder
    ) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(
        oldItem: KusTypingIndicator,
        newItem: KusTypingIndicator
    ): Boolean {
        // Identity is the typing user, so an entry with the same userId is updated in place.
        return oldItem.userId == newItem.userId
    }

    override fun areContentsTheSame(
        oldItem: KusTypingIndicator,
        newItem: KusTypingIndicator
    ): Boolean {
        // Uses KusTypingIndicator's equals to decide whether to rebind.
        return oldItem == newItem
    }

    override fun getFeedItemType(): Int {
        // The layout resource id serves as the view type, distinct from other layouts.
        return R.layout.kus_item_agent_typing
    }
}
