package com.dranebex.ui.ui.customviews

import android.view.ViewGroup
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView

/**
 * Adapter item type for blank rows. It supplies the blank layout as the view type and compares
 * items by their show flag and by equality. It creates holders through KusBlankItemViewHolder.from
 * and leaves binding to the holder.
 */
internal class KusBlankItemView : KusItemView<KusBlankItem, KusBlankItemViewHolder>(
    KusBlankItem::class.java
) {
    override fun getFeedItemType(): Int = R.layout.kus_item_blank

    /**
     * Two items with the same show value, including both null, count as the same row.
     */
    override fun areItemsTheSame(oldItem: KusBlankItem, newItem: KusBlankItem): Boolean =
        oldItem.show == newItem.show

    override fun areContentsTheSame(oldItem: KusBlankItem, newItem: KusBlankItem): Boolean =
        oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): KusBlankItemViewHolder =
        KusBlankItemViewHolder.from(parent)

    override fun bindViewHolder(
        model: KusBlankItem,
        viewHolder: KusBlankItemViewHolder
    ) {
        viewHolder.bind(model)
    }
}
