/*
 * Holder for a blank row, which inflates its layout and has nothing to bind.
 */
package com.dranebex.ui.ui.customviews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.databinding.KusItemBlankBinding

internal class KusBlankItemViewHolder private constructor(val binding: KusItemBlankBinding)
    : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): KusBlankItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because the RecyclerView adds the holder's view itself.
            val binding = KusItemBlankBinding.inflate(layoutInflater, parent, false)
            return KusBlankItemViewHolder(binding)
        }
    }

    /**
     * Left empty because the blank layout has no per-item content.
     */
    fun bind(model: KusBlankItem) {
    }
}
