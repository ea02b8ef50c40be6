package com.dranebex.ui.ui.chathistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import io.noties.markwon.Markwon
import com.dranebex.core.models.chat.AttachmentPreview
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.TextPreview
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusItemConversationBinding
import com.dranebex.ui.model.KusUIConversation
import com.dranebex.ui.utils.extensions.getColorFromAttr
import com.dranebex.ui.utils.extensions.remove
import app.map.show
import java.util.Calendar

internal class KusConversationItemViewHolder private constructor(val binding: KusItemConversationBinding)
    : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): KusConversationItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = KusItemConversationBinding.inflate(
                layoutInflater,
                parent,
                false
            )
            return KusConversationItemViewHolder(binding)
        }
    }

    fun bind(
        data: KusUIConversation,
        clickListener: ConversationItemListener,
        lifecycleOwner: LifecycleOwner
    ) {
        val context = binding.root.context
        // Ended conversations show the ended label in place of any timestamp, even when a last
        // message time exists.
        if (data.hasEnded == true) {
            binding.tvTimestamp.text = context.getString(R.string.kus_ended)
            binding.root.setBackgroundColor(context.getColorFromAttr(R.attr.kusColorBackground))
        } else {
            binding.tvTimestamp.text = data.lastMessageAt?.let {
                val now = Calendar.getInstance().timeInMillis
                // Messages newer than 60000 ms (one minute) show the "just now" text instead of
                // the elapsed-time string.
                if (now - it < 60000) {
                    itemView.resources.
                    getString(R.string.kus_just_now)
                }
                else data.timeSinceLastMessage
            }
            binding.root.setBackgroundColor(binding.root.context.getColorFromAttr(R.attr.kusColorSurface))
        }
        // A conversation with a user shows that user's avatar and name; otherwise the title
        // supplies both, and a null title yields the text "null".
        data.user?.let {
            binding.conversationAvatarView.setAvatarView(it.displayName, it.avatarUrl)
            binding.tvConversationTitle.text = it.displayName
        } ?: run {
            binding.conversationAvatarView.setInitials(data.title.toString())
            binding.tvConversationTitle.text = data.title
        }
        when(data.preview) {
            is TextPreview -> if (data.preview?.text.isNullOrBlank()) {
                binding.tvConversationMessage.text = "-"
            } else {
                Markwon.create(itemView.context).setMarkdown(
                    binding.tvConversationMessage,
                    data.preview?.text?.trim().toString()
                )
            }
            is AttachmentPreview -> {
                val preview = data.preview as? AttachmentPreview
                // Attachment previews only set text for customer-sent attachments; other
                // directions keep whatever text the recycled holder had.
                if (preview?.direction == KusChatMessageDirection.CUSTOMER) {
                    binding.tvConversationMessage.text =
                        context.getString(R.string.kus_you_sent_attachment)
                }
            }
            else -> {
                binding.tvConversationMessage.text = "-"
            }
        }
        // A null unread count is treated as zero, which hides the bubble.
        if ((data.unreadMessageCount ?: 0) > 0) {
            binding.unreadCountBubble.show()
            binding.unreadCountBubble.setCount(data.unreadMessageCount ?: 0)
        } else {
            binding.unreadCountBubble.remove()
        }
        binding.root.setOnClickListener {
            clickListener.onClick(data)
        }
        // The message view gets its own click listener, so taps on it reach the same callback.
        binding.tvConversationMessage.setOnClickListener {
            clickListener.onClick(data)
        }
    }

    interface ConversationItemListener {
        fun onClick(conversation: KusUIConversation)
    }
}
