/*
 * Describes to the shared adapter how a KusUIConversation row is shown. It gives the layout id
 * used as the row's view type, decides through the two diff checks whether rows changed, creates
 * the holder, and binds each conversation with the click listener and lifecycle owner passed in at
 * construction.
 */
package com.dranebex.ui.ui.chathistory

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.model.KusUIConversation

internal class KusConversationItemView(
    private val conversationItemListener: KusConversationItemViewHolder.ConversationItemListener,
    private val lifecycleOwner: LifecycleOwner
) : KusItemView<KusUIConversation, KusConversationItemViewHolder>(
    KusUIConversation::class.java
) {
    /**
     * The layout resource id also serves as the view type, so every conversation row shares one
     * holder type.
     */
    override fun getFeedItemType(): Int {
        return R.layout.kus_item_other_chat_message
    }

    /**
     * Identity goes by id alone, so a conversation whose fields changed but whose id stayed the
     * same is updated in place rather than removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: KusUIConversation, newItem: KusUIConversation): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Content equality uses the model's equals, so a rebind happens only when that reports a
     * difference.
     */
    override fun areContentsTheSame(oldItem: KusUIConversation, newItem: KusUIConversation): Boolean {
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): KusConversationItemViewHolder {
        return KusConversationItemViewHolder.from(parent)
    }

    override fun bindViewHolder(
        model: KusUIConversation,
        viewHolder: KusConversationItemViewHolder
    ) {
        viewHolder.bind(model, conversationItemListener, lifecycleOwner)
    }
}
