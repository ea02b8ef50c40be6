package com.dranebex.ui.ui.chat.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.dranebex.core.models.chat.KusMessageTemplateType
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusItemQuickReplyBinding
import com.dranebex.ui.model.KusQuickReply
import com.dranebex.ui.model.QuickReplyClickListener
import app.map.hide
import app.map.show

/**
 * {@link RecyclerView.ViewHolder ViewHolder} responsible for a quick reply message.
 *
 * @see KusQuickReply
 */
internal class KusQuickReplyItemViewHolder private constructor(
    val binding: KusItemQuickReplyBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Displays a KB quick reply given its actions and sets an onClick listener
     * to provide action callback.
     */
    private fun showKbQuickReply(reply: KusQuickReply, listener: QuickReplyClickListener) {
        binding.chipGroup.show()
        // A null actions list shows the chip group empty rather than failing.
        reply.actions?.forEach { action ->
            val chipItem = Chip(itemView.context).apply {
                text = action.displayText
                setOnClickListener {
                    // Knowledge base chips pass the whole reply along with the action, unlike
                    // plain quick reply chips.
                    listener.kbChipSelected(action, reply)
                }
            }
            binding.chipGroup.addView(chipItem)
        }
    }

    /**
     * Displays a List quick reply given its actions and sets an onClick listener
     * to provide action callback.
     */
    private fun showKobjectActionQuickReply(reply: KusQuickReply, listener: QuickReplyClickListener) {
        binding.rvActions.show()

        // A fresh adapter is built on every bind, so no list state carries over between replies.
        val adapter = KusAdapter.createInstance(KusKObjectActionItemView(listener))
        binding.rvActions.adapter = adapter

        adapter.submitList(reply.listActions)
    }

    /**
     * Displays an MLL quick reply given its children and sets an onClick listener
     * to provide action callback.
     */
    private fun showMLLQuickReply(reply: KusQuickReply, listener: QuickReplyClickListener) {
        binding.chipGroup.show()
        reply.children?.forEach { child ->
            val chipItem = Chip(itemView.context).apply {
                text = child.displayName
                setOnClickListener {
                    listener.mllChipSelected(child, reply)
                }

                // A chevron close icon marks children that have their own non-empty children;
                // tapping it fires the same callback as tapping the chip.
                child.children?.let { c ->
                    if (c.isNotEmpty()) {
                        setCloseIconResource(R.drawable.ic_kus_chevron_right)
                        isCloseIconVisible = true
                        setOnCloseIconClickListener {
                            listener.mllChipSelected(child, reply)
                        }
                    }
                }
            }
            binding.chipGroup.addView(chipItem)
        }
    }

    /**
     * Displays an actual quick reply given its actions and sets an onClick listener
     * to provide action callback.
     */
    private fun showQuickReply(reply: KusQuickReply, listener: QuickReplyClickListener) {
        binding.chipGroup.show()
        reply.actions?.forEach { action ->
            val chipItem = Chip(itemView.context).apply {
                text = action.displayText
                setOnClickListener {
                    // Plain quick reply chips report only the selected action.
                    listener.chipSelected(action)
                }
            }
            binding.chipGroup.addView(chipItem)
        }
    }

    /**
     * Binds a data and click listener to this ViewHolder.
     *
     * @param data          the quick reply data to display
     * @param clickListener a callback for certain actions
     */
    fun bind(data: KusQuickReply, clickListener: QuickReplyClickListener) {
        // Holders are recycled, so chips from the previous reply must be removed first or they
        // would pile up with the new ones.
        binding.chipGroup.removeAllViews()

        // Dropping the old adapter keeps a recycled holder from showing a previous list of
        // actions.
        binding.rvActions.adapter = null

        // The chip group starts hidden and only the QUICK_REPLY, DEFLECTION and MLL branches show
        // it again; LIST and any other type leave it hidden.
        binding.chipGroup.hide()
        when (data.type) {
            KusMessageTemplateType.QUICK_REPLY -> {
                showQuickReply(data, clickListener)
            }
            KusMessageTemplateType.DEFLECTION -> {
                showKbQuickReply(data, clickListener)
            }
            KusMessageTemplateType.MLL -> {
                showMLLQuickReply(data, clickListener)
            }
            KusMessageTemplateType.LIST -> {
                showKobjectActionQuickReply(data, clickListener)
            }
            else -> {}
        }
    }

    companion object {

        /**
         * Factory method to create a {@link KusQuickReplyItemViewHolder instance}.
         */
        fun from(parent: ViewGroup): KusQuickReplyItemViewHolder {
            // Inflated with attachToRoot false because the RecyclerView attaches the item view
            // itself.
            val binding = KusItemQuickReplyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            // The constructor is private, so this factory is the only way to build a holder.
            return KusQuickReplyItemViewHolder(binding)
        }
    }
}
