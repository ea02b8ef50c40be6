/*
 * Three closing-event rows share one text layout. The abstract base inflates that layout and shows
 * a fixed string, and each subclass passes its own string id. The deleted and merged variants also
 * make the whole row tappable: one asks for a new conversation, the other opens the merged one by
 * the model's id. Because each subclass has a distinct string id, their view types stay apart even
 * though the layout is the same.
 */
package com.dranebex.ui.ui.chat.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.databinding.KusItemTextBinding
import com.dranebex.ui.model.KusUIChatDeletedEvent
import com.dranebex.ui.model.KusUIChatEndedEvent
import com.dranebex.ui.model.KusUIChatMergedEvent

/** A one-line row closing a conversation; its text's string id is its view type. */
internal abstract class KusChatEventItemView<M>(type: Class<M>, private val textId: Int) :
    KusItemView<M, KusChatEventItemView.ViewHolder>(type) {

    class ViewHolder(val binding: KusItemTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getFeedItemType(): Int = textId

    override fun createViewHolder(parent: ViewGroup) =
        ViewHolder(KusItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindViewHolder(model: M, viewHolder: ViewHolder) {
        viewHolder.binding.textView.setText(textId)
    }

    /**
     * Always true, so any two models of one class count as the same row, and an update rebinds the
     * row in place instead of moving it.
     */
    override fun areItemsTheSame(oldItem: M, newItem: M) = true

    override fun areContentsTheSame(oldItem: M, newItem: M) = oldItem == newItem
}

/**
 * Text only; this row has no tap handler.
 */
internal class KusChatEndedItemView :
    KusChatEventItemView<KusUIChatEndedEvent>(KusUIChatEndedEvent::class.java, R.string.kus_conversation_ended)

internal class KusChatDeletedItemView(private val listener: KusOpenNewConversationClickListener) :
    KusChatEventItemView<KusUIChatDeletedEvent>(KusUIChatDeletedEvent::class.java, R.string.kus_conversation_deleted) {
    override fun bindViewHolder(model: KusUIChatDeletedEvent, viewHolder: ViewHolder) {
        // The base call sets the text; this override adds only the tap.
        super.bindViewHolder(model, viewHolder)
        viewHolder.itemView.setOnClickListener { listener.openNewConversation() }
    }
}

internal class KusChatMergedItemView(private val listener: KusOpenMergedConversationClickListener) :
    KusChatEventItemView<KusUIChatMergedEvent>(KusUIChatMergedEvent::class.java, R.string.kus_conversation_merged) {
    override fun bindViewHolder(model: KusUIChatMergedEvent, viewHolder: ViewHolder) {
        super.bindViewHolder(model, viewHolder)
        // Passes the model's id, so the tap opens the conversation that this event names.
        viewHolder.itemView.setOnClickListener { listener.openMergedConversation(model.id) }
    }
}
