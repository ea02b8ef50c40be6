/*
 * Inflates and fills one category row. from inflates the layout without attaching it to the
 * parent. bind renders the trimmed title and description as Markdown, then routes the row's click
 * to the listener with this category.
 */
package com.dranebex.ui.ui.kb.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.noties.markwon.Markwon
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.ui.databinding.KusItemKbCategoryBinding
import io.noties.markwon.SoftBreakAddsNewLinePlugin

internal class KusKbCategoryItemViewHolder private constructor(val binding: KusItemKbCategoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): KusKbCategoryItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = KusItemKbCategoryBinding.inflate(inflater, parent, false)
            return KusKbCategoryItemViewHolder(binding)
        }
    }

    fun bind(data: KusKbCategory, clickListener: KbCategoryItemListener) {
        // A fresh renderer is built for each bind, with soft breaks shown as new lines.
        val renderer = Markwon.builder(itemView.context)
            .usePlugin(SoftBreakAddsNewLinePlugin.create())
            .build()

        // A null title or description falls back to an empty string, which also clears text left
        // over from a recycled row.
        renderer.setMarkdown(binding.title, data.title?.trim() ?: "")
        renderer.setMarkdown(binding.description, data.description?.trim() ?: "")
        binding.root.setOnClickListener { clickListener.onClick(data) }
    }
}
