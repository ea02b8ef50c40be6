/*
 * Holds and fills one document thumbnail row: name, formatted size, a file-type icon, and a remove
 * button that reports the bound document to the listener.
 */
package com.dranebex.ui.ui.chat.input

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.databinding.KusItemDocumentThumbnailBinding
import com.dranebex.ui.model.KusThumbnailFile
import com.dranebex.ui.utils.helpers.KusFileUtil

internal class KusDocumentThumbnailItemViewHolder private constructor(val binding: KusItemDocumentThumbnailBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: KusThumbnailFile.Document, clickListener: ThumbnailClickListener) {
        binding.tvDocumentName.text = data.fileName
        binding.tvDocumentSize.text = data.displayFileSize
        binding.ivDocumentType.setImageDrawable(
            KusFileUtil.getFileTypeDrawable(
                data.fileType,
                itemView.context
            )
        )
        // The listener is reset on every bind, so a recycled row always reports the document it
        // currently shows.
        binding.ivRemoveDocument.setOnClickListener {
            clickListener.removeClicked(data)
        }
    }

    companion object {
        fun from(parent: ViewGroup): KusDocumentThumbnailItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)

            // The row is inflated without being attached, because RecyclerView adds it to parent
            // itself.
            val binding = KusItemDocumentThumbnailBinding.inflate(layoutInflater, parent, false)
            return KusDocumentThumbnailItemViewHolder(binding)
        }
    }
}
