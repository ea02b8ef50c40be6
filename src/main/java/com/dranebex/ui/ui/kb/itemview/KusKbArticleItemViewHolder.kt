/*
 * Inflates and fills one article row. from inflates the layout without attaching it to the parent.
 * bind renders the trimmed title, and the meta description when present, as Markdown, then routes
 * the row's click to the listener.
 */
package com.dranebex.ui.ui.kb.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.noties.markwon.Markwon
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.ui.databinding.KusItemKbArticleBinding
import io.noties.markwon.SoftBreakAddsNewLinePlugin

internal class KusKbArticleItemViewHolder private constructor(val binding: KusItemKbArticleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): KusKbArticleItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = KusItemKbArticleBinding.inflate(inflater, parent, false)
            return KusKbArticleItemViewHolder(binding)
        }
    }

    fun bind(data: KusKbArticle, clickListener: KbArticleItemListener) {
        // A fresh renderer is built on every bind, and the plugin makes single line breaks in the
        // source show as new lines.
        val renderer = Markwon.builder(itemView.context)
            .usePlugin(SoftBreakAddsNewLinePlugin.create())
            .build()

        renderer.setMarkdown(binding.title, data.title.trim())
        val metaDescription = data.metaDescription
        // Description is set only when non-null and not blank; otherwise it is cleared so a
        // recycled row does not keep the previous row's description.
        if (metaDescription is String && !metaDescription.trim().isBlank()) {
            renderer.setMarkdown(binding.description, metaDescription.trim())
        } else {
            binding.description.text = null
        }

        // The listener is replaced on each bind, so a recycled row reports its current article.
        binding.root.setOnClickListener { clickListener.onClick(data) }
    }
}
