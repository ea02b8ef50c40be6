/*
 * Two item views for knowledge-base deflection. The message view hands inflating and binding to
 * KusKbDeflectItemViewHolder and passes it the click listener on every bind. The article view
 * inflates its own layout, shows the title and reports a tap with the article. Both key rows on id
 * and use equality to decide whether a row must be rebound.
 */
package com.dranebex.ui.ui.chat.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.databinding.KusItemKbDeflectArticleBinding
import com.dranebex.ui.model.KusUIChatMessage

/** The knowledge-base deflection row: the message, its follow-up text and the articles offered. */
internal class KusKbDeflectItemView(private val clickListener: KbDeflectClickListener) :
    KusItemView<KusUIChatMessage.KbDeflectChatMessage, KusKbDeflectItemViewHolder>(KusUIChatMessage.KbDeflectChatMessage::class.java) {
    override fun getFeedItemType(): Int = R.layout.kus_item_kb_deflect
    /**
     * Inflation is done by the holder's factory; this class supplies only the type key and the
     * diff rules.
     */
    override fun createViewHolder(parent: ViewGroup) = KusKbDeflectItemViewHolder.from(parent)
    /**
     * The model and the listener go to the holder together on each bind.
     */
    override fun bindViewHolder(model: KusUIChatMessage.KbDeflectChatMessage, viewHolder: KusKbDeflectItemViewHolder) =
        viewHolder.bind(model, clickListener)
    /**
     * A changed message with the same id rebinds in place instead of being treated as a new row.
     */
    override fun areItemsTheSame(oldItem: KusUIChatMessage.KbDeflectChatMessage, newItem: KusUIChatMessage.KbDeflectChatMessage) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: KusUIChatMessage.KbDeflectChatMessage, newItem: KusUIChatMessage.KbDeflectChatMessage) = oldItem == newItem
}

/** One article of a deflection: its title; a tap opens it. */
internal class KbDeflectArticleItemView(private val clickListener: KbDeflectClickListener) :
    KusItemView<KusKbArticle, KbDeflectArticleItemView.ViewHolder>(KusKbArticle::class.java) {

    class ViewHolder(val binding: KusItemKbDeflectArticleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getFeedItemType(): Int = R.layout.kus_item_kb_deflect_article
    override fun createViewHolder(parent: ViewGroup) =
        ViewHolder(KusItemKbDeflectArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    override fun bindViewHolder(model: KusKbArticle, viewHolder: ViewHolder) {
        viewHolder.binding.title.text = model.title
        // The handler is reset on every bind, so a recycled row reports the article it shows now,
        // not an earlier one.
        viewHolder.itemView.setOnClickListener { clickListener.kbDeflectArticleClicked(model) }
    }
    /**
     * Articles key on id; equality then decides whether the row is rebound.
     */
    override fun areItemsTheSame(oldItem: KusKbArticle, newItem: KusKbArticle) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: KusKbArticle, newItem: KusKbArticle) = oldItem == newItem
}
