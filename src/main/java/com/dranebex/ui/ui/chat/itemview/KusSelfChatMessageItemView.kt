/*
 * Connects self chat messages to the shared item-view contract: messages match by id, count as
 * changed once they are no longer equal, and each bind hands the holder the listener given to the
 * constructor.
 */
package com.dranebex.ui.ui.chat.itemview

import android.view.ViewGroup
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.model.ChatMessageItemListener
import com.dranebex.ui.model.KusUIChatMessage

/**
 * {@link KusItemView KusItemView} for a {@link
 * KusSelfChatMessageItemViewHolder covering a self chat message.}
 *
 * @param clickListener the listener for click callbacks for certain item actions
 */
internal class KusSelfChatMessageItemView(
    private val clickListener: ChatMessageItemListener,
) : KusItemView<KusUIChatMessage.SelfChatMessage,
    KusSelfChatMessageItemViewHolder>(
    type = KusUIChatMessage.SelfChatMessage::class.java,
) {
    override fun areContentsTheSame(
        oldItem: KusUIChatMessage.SelfChatMessage,
        newItem: KusUIChatMessage.SelfChatMessage
    ) = oldItem == newItem

    /**
     * Matching by id keeps a message as one item while its fields change; for example, old and new
     * copies with id 7 but different text match here yet fail areContentsTheSame.
     */
    override fun areItemsTheSame(
        oldItem: KusUIChatMessage.SelfChatMessage,
        newItem: KusUIChatMessage.SelfChatMessage
    ) = oldItem.id == newItem.id

    override fun bindViewHolder(
        model: KusUIChatMessage.SelfChatMessage,
        viewHolder: KusSelfChatMessageItemViewHolder
    ) {
        viewHolder.bind(model, clickListener)
    }

    override fun createViewHolder(parent: ViewGroup) =
        KusSelfChatMessageItemViewHolder.from(parent)

    /**
     * The layout resource id doubles as the feed item type.
     */
    override fun getFeedItemType() = R.layout.kus_item_self_chat_message
}
