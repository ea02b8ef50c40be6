package com.dranebex.ui.ui.kb.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import markdown.Renderer
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.ui.databinding.KusItemKbCategoryBinding
import markdownplugins.Plugins

internal class KusKbCategoryItemViewHolder private constructor(val binding: KusItemKbCategoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): KusKbCategoryItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = KusItemKbCategoryBinding.inflate(inflater, parent, false)
            return KusKbCategoryItemViewHolder(binding)
        }
    }

    /**
     * A fresh markdown renderer is created on each bind.
     */
    fun bind(data: KusKbCategory, clickListener: KbCategoryItemListener) {
        val renderer = Renderer.builder(itemView.context)
            .plugin(Plugins.defaultPlugin())
            .build()

        // Null fields render as empty text, which also clears whatever a recycled row showed
        // before.
        renderer.setText(binding.title, data.title?.trim() ?: "")
        renderer.setText(binding.description, data.description?.trim() ?: "")
        binding.root.setOnClickListener { clickListener.onClick(data) }
    }
}
