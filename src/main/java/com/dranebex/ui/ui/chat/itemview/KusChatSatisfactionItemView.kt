/*
 * Draws five rating views for a satisfaction model and marks the one that equals the model's
 * rating as selected. A tap forwards a 1-based rating, together with the model, to the listener.
 * Rows key on the model id, so a new rating for the same id rebinds in place.
 */
package com.dranebex.ui.ui.chat.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.databinding.KusItemSatisfactionRatingBinding
import com.dranebex.ui.model.KusUIChatSatisfaction
import com.dranebex.ui.model.SatisfactionRatingItemListener

/** The satisfaction row of an ended conversation: a tap on the n-th rating rates it n. */
internal class KusChatSatisfactionItemView(private val listener: SatisfactionRatingItemListener) :
    KusItemView<KusUIChatSatisfaction, KusChatSatisfactionItemView.ViewHolder>(KusUIChatSatisfaction::class.java) {

    class ViewHolder(val binding: KusItemSatisfactionRatingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getFeedItemType(): Int = R.layout.kus_item_satisfaction_rating

    override fun createViewHolder(parent: ViewGroup) =
        ViewHolder(KusItemSatisfactionRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindViewHolder(model: KusUIChatSatisfaction, viewHolder: ViewHolder) = with(viewHolder.binding) {
        listOf(ivRating1, ivRating2, ivRating3, ivRating4, ivRating5).forEachIndexed { index, view ->
            view.isSelected = model.rating == index + 1
            // A tap does not change the selection by itself; the highlight moves only when a model
            // with the new rating is bound.
            view.setOnClickListener { listener.onRatingClicked(index + 1, model) }
        }
    }

    override fun areItemsTheSame(oldItem: KusUIChatSatisfaction, newItem: KusUIChatSatisfaction) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: KusUIChatSatisfaction, newItem: KusUIChatSatisfaction) = oldItem == newItem
}
