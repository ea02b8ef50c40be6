/*
 * Renders a KusTextItem as a single line in the shared text layout; the model has no id of its
 * own.
 */
package com.dranebex.ui.ui.customviews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.databinding.KusItemTextBinding

internal class KusTextItemView : KusItemView<KusTextItem, KusTextItemView.ViewHolder>(KusTextItem::class.java) {

    class ViewHolder(val binding: KusItemTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getFeedItemType(): Int = R.layout.kus_item_text

    override fun createViewHolder(parent: ViewGroup) =
        ViewHolder(KusItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindViewHolder(model: KusTextItem, viewHolder: ViewHolder) {
        viewHolder.binding.textView.text = model.text
    }

    /**
     * With no id, identity is full equality: editing the text yields a new row instead of an
     * update to the old one.
     */
    override fun areItemsTheSame(oldItem: KusTextItem, newItem: KusTextItem) = oldItem == newItem

    override fun areContentsTheSame(oldItem: KusTextItem, newItem: KusTextItem) = oldItem == newItem
}
