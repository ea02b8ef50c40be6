/*
 * Adapter item view for document attachments: it tells the shared adapter how to diff, create and
 * bind document thumbnails, and passes the remove listener to each holder.
 */
package com.dranebex.ui.ui.chat.input

import android.view.ViewGroup
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.model.KusThumbnailFile

internal class KusDocumentThumbnailItemView(private val clickListener: ThumbnailClickListener) :
    KusItemView<KusThumbnailFile.Document, KusDocumentThumbnailItemViewHolder>(
        KusThumbnailFile.Document::class.java
    ) {
    override fun areContentsTheSame(
        oldItem: KusThumbnailFile.Document,
        newItem: KusThumbnailFile.Document
    ): Boolean {
        return oldItem == newItem
    }

    /**
     * Two documents count as the same item when their Uris match; contents are compared with full
     * equality above.
     */
    override fun areItemsTheSame(
        oldItem: KusThumbnailFile.Document,
        newItem: KusThumbnailFile.Document
    ): Boolean {
        return oldItem.uri == newItem.uri
    }

    override fun bindViewHolder(
        model: KusThumbnailFile.Document,
        viewHolder: KusDocumentThumbnailItemViewHolder
    ) {
        viewHolder.bind(model, clickListener)
    }

    override fun createViewHolder(parent: ViewGroup): KusDocumentThumbnailItemViewHolder {
        return KusDocumentThumbnailItemViewHolder.from(parent)
    }

    /**
     * The layout resource id serves as the view type.
     */
    override fun getFeedItemType(): Int {
        return R.layout.kus_item_document_thumbnail
    }

}
