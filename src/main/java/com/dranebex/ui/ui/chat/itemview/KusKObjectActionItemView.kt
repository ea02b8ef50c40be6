/*
 * Binds a k-object action into its row: two texts, an image that Glide loads from the model's URL,
 * and a tap on the root that hands the model to the quick-reply listener.
 */
package com.dranebex.ui.ui.chat.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranebex.core.models.chat.KusKObjectAction
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.databinding.KusItemKobjectActionBinding
import com.dranebex.ui.model.QuickReplyClickListener

/** One k-object action of a list quick reply: title, details and image; a tap selects it. */
internal class KusKObjectActionItemView(private val listener: QuickReplyClickListener) :
    KusItemView<KusKObjectAction, KusKObjectActionItemView.ViewHolder>(KusKObjectAction::class.java) {

    class ViewHolder(val binding: KusItemKobjectActionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getFeedItemType(): Int = R.layout.kus_item_kobject_action

    override fun createViewHolder(parent: ViewGroup) =
        ViewHolder(KusItemKobjectActionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindViewHolder(model: KusKObjectAction, viewHolder: ViewHolder) = with(viewHolder.binding) {
        actionTitle.text = model.titleText
        actionDescription.text = model.detailsText
        // into() replaces any earlier request on the same ImageView, so a recycled row does not
        // end up showing the previous action's image.
        Glide.with(root).load(model.imageUrl).into(actionImage)
        // The handler is reset on every bind, so the tap always reports the action currently
        // shown.
        root.setOnClickListener { listener.kObjectActionSelected(model) }
    }

    /**
     * Actions are matched by value, so two actions with equal values count as one row.
     */
    override fun areItemsTheSame(oldItem: KusKObjectAction, newItem: KusKObjectAction) = oldItem.value == newItem.value

    /**
     * Full equality decides whether a matched row needs rebinding.
     */
    override fun areContentsTheSame(oldItem: KusKObjectAction, newItem: KusKObjectAction) = oldItem == newItem
}
