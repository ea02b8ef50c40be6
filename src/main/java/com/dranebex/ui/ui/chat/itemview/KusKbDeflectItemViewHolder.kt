/*
 * Fills a KbDeflect chat message row with the message text, the follow-up text, the sending user's
 * avatar and a nested list of the message's articles. The avatar is set only when the message has
 * a user. Each bind builds a fresh adapter from a KbDeflectArticleItemView that wraps the click
 * listener, attaches it to the articles list, and then submits the articles.
 */
package com.dranebex.ui.ui.chat.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusItemKbDeflectBinding
import com.dranebex.ui.model.KusUIChatMessage

internal class KusKbDeflectItemViewHolder private constructor(val binding: KusItemKbDeflectBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: KusUIChatMessage.KbDeflectChatMessage, clickListener: KbDeflectClickListener) {
        binding.tvMessage.text = data.message
        binding.tvFollowup.text = data.followupText
        data.user?.let {
            binding.agentAvatar.setAvatarView(it.displayName, it.avatarUrl)
        }
        val articleItemView = KusAdapter.createInstance(KbDeflectArticleItemView(clickListener))
        binding.rvArticles.adapter = articleItemView
        articleItemView.submitList(data.articles)
    }

    companion object {
        /**
         * Inflates the row without attaching it to the parent, because RecyclerView adds the row
         * itself.
         */
        fun from(parent: ViewGroup): KusKbDeflectItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = KusItemKbDeflectBinding.inflate(inflater, parent, false)
            return KusKbDeflectItemViewHolder(binding)
        }
    }
}
