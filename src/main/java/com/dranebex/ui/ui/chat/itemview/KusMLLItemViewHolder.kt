/*
 * Shows one KusMLLChild as a tappable row. The title is the child's display name, and a tap
 * reports the child to the MLLClickListener. The right-hand icon appears only when the child has
 * children of its own.
 */
package com.dranebex.ui.ui.chat.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.core.models.chat.KusMLLChild
import com.dranebex.ui.databinding.KusItemMllBinding
import app.map.hide
import app.map.show

internal class KusMLLItemViewHolder private constructor(val binding: KusItemMllBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: KusMLLChild, clickListener: MLLClickListener) {
        binding.title.text = data.displayName

        binding.root.setOnClickListener {
            clickListener.mllClicked(data)
        }

        // A null child list and an empty one both count as a leaf, so either hides the icon.
        if (data.children.isNullOrEmpty()) {
            binding.rightIcon.hide()
        } else {
            binding.rightIcon.show()
        }
    }

    companion object {
        fun from(parent: ViewGroup): KusMLLItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = KusItemMllBinding.inflate(inflater, parent, false)
            return KusMLLItemViewHolder(binding)
        }
    }
}
