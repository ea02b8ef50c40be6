/*
 * Connects KusQuickReply models to the shared item-view contract: it decides when two replies
 * match and when their contents changed, builds holders from parent views, and binds each model
 * with the single listener given to the constructor.
 */
package com.dranebex.ui.ui.chat.itemview

import android.view.ViewGroup
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.model.KusQuickReply
import com.dranebex.ui.model.QuickReplyClickListener

/**
 * {@link KusItemView KusItemView} for a {@link KusQuickReplyItemViewHolder covering a
 * quick reply message.}
 *
 * @param clickListener the listener of the given actions
 */
internal class KusQuickReplyItemView(
    private val clickListener: QuickReplyClickListener,
) : KusItemView<KusQuickReply, KusQuickReplyItemViewHolder>(
    type = KusQuickReply::class.java,
) {

    override fun areContentsTheSame(
        oldItem: KusQuickReply,
        newItem: KusQuickReply
    ) = oldItem == newItem

    /**
     * Replies match only by template type, so two QUICK_REPLY messages count as the same item even
     * when their actions differ; areContentsTheSame then reports the change.
     */
    override fun areItemsTheSame(
        oldItem: KusQuickReply,
        newItem: KusQuickReply
    ) = oldItem.type == newItem.type

    override fun bindViewHolder(
        model: KusQuickReply,
        viewHolder: KusQuickReplyItemViewHolder
    ) {
        viewHolder.bind(model, clickListener)
    }

    override fun createViewHolder(parent: ViewGroup) =
        KusQuickReplyItemViewHolder.from(parent)

    override fun getFeedItemType() = R.layout.kus_item_quick_reply
}
