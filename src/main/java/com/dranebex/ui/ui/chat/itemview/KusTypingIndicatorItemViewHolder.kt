/*
 * Holds an inflated typing row; bind starts the dot drawable's animation when it is Animatable and
 * fills the avatar from the user's display name and avatar URL, passing nulls when no user is set.
 */
package com.dranebex.ui.ui.chat.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.ui.databinding.KusItemAgentTypingBinding

class KusTypingIndicatorItemViewHolder private constructor(val binding: KusItemAgentTypingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: KusTypingIndicator) {
        (binding.dotIndicator.drawable as? android.graphics.drawable.Animatable)?.start()

        binding.kusTypingAvatar.setAvatarView(data.user?.displayName, data.user?.avatarUrl)
    }

    companion object {
        /**
         * Inflates with attachToRoot false, leaving attachment to RecyclerView.
         */
        fun from(parent: ViewGroup): KusTypingIndicatorItemViewHolder {
            return KusTypingIndicatorItemViewHolder(
                KusItemAgentTypingBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

}
