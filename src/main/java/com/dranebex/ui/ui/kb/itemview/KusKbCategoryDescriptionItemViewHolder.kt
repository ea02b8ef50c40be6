/*
 * Inflates the category description row and shows its text. from inflates the layout without
 * attaching it to the parent. bind sets the trimmed description as plain text, so unlike the other
 * rows it renders no Markdown.
 */
package com.dranebex.ui.ui.kb.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.databinding.KusItemKbCategoryDescriptionBinding

internal class KusKbCategoryDescriptionItemViewHolder private constructor(
    val binding: KusItemKbCategoryDescriptionBinding
): RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): KusKbCategoryDescriptionItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = KusItemKbCategoryDescriptionBinding.inflate(
                inflater,
                parent,
                false
            )
            return KusKbCategoryDescriptionItemViewHolder(binding)
        }
    }

    fun bind(data: KusKbCategoryDescription) {
        // Leading and trailing whitespace is dropped before display.
        binding.description.text = data.description.trim()
    }
}
