/*
 * Adapter entry for OtherChatMessage rows. It supplies the layout id as the view type, builds
 * holders through KusOtherChatMessageItemViewHolder.from, and forwards each bind with the
 * ChatMessageItemListener and LifecycleOwner it received at construction. The diff callbacks treat
 * two messages as the same row when their ids match, and as unchanged only when the whole objects
 * are equal.
 */
package com.dranebex.ui.ui.chat.itemview

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.model.ChatMessageItemListener
import com.dranebex.ui.model.KusUIChatMessage

internal class KusOtherChatMessageItemView(
    private val clickListener: ChatMessageItemListener,
    private val lifecycleOwner: LifecycleOwner
) : KusItemView<KusUIChatMessage.OtherChatMessage, KusOtherChatMessageItemViewHolder>(
    KusUIChatMessage.OtherChatMessage::class.java
) {

    override fun getFeedItemType(): Int {
        return R.layout.kus_item_other_chat_message
    }

    override fun createViewHolder(parent: ViewGroup): KusOtherChatMessageItemViewHolder {
        return KusOtherChatMessageItemViewHolder.from(parent)
    }

    override fun bindViewHolder(
        model: KusUIChatMessage.OtherChatMessage,
        viewHolder: KusOtherChatMessageItemViewHolder
    ) {
        // Every row this entry binds shares the same listener and owner instances.
        viewHolder.bind(model, clickListener, lifecycleOwner)
    }

    override fun areItemsTheSame(
        oldItem: KusUIChatMessage.OtherChatMessage,
        newItem: KusUIChatMessage.OtherChatMessage
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: KusUIChatMessage.OtherChatMessage,
        newItem: KusUIChatMessage.OtherChatMessage
    ): Boolean {
        return oldItem == newItem
    }
}
