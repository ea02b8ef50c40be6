/*
 * Renders one image attachment in the thumbnail strip. createViewHolder inflates the thumbnail
 * layout and looks up its two views, and bindViewHolder fills them from the model and wires the
 * remove tap to the listener. The two diff checks let the list tell a replaced image from a
 * changed one.
 */
package com.dranebex.ui.ui.chat.input

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.model.KusThumbnailFile

/** Binds image attachments in the thumbnail strip: the picked image and its remove button. */
internal class KusImageThumbnailItemView(private val clickListener: ThumbnailClickListener) :
    KusItemView<KusThumbnailFile.Image, KusImageThumbnailItemView.ViewHolder>(KusThumbnailFile.Image::class.java) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_thumbnail)
        val remove: View = view.findViewById(R.id.iv_remove_image)
    }

    /**
     * The layout resource id serves as the type key for this row kind.
     */
    override fun getFeedItemType(): Int = R.layout.kus_item_image_thumbnail

    override fun createViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.kus_item_image_thumbnail, parent, false))

    override fun bindViewHolder(model: KusThumbnailFile.Image, viewHolder: ViewHolder) {
        viewHolder.image.setImageBitmap(model.thumbnail)
        // The handler is replaced on every bind and captures the whole model, so a recycled row
        // removes the file it shows now.
        viewHolder.remove.setOnClickListener { clickListener.removeClicked(model) }
    }

    /**
     * Identity is the uri, so two thumbnails of one uri are one row even if their bitmaps differ.
     */
    override fun areItemsTheSame(oldItem: KusThumbnailFile.Image, newItem: KusThumbnailFile.Image) = oldItem.uri == newItem.uri

    override fun areContentsTheSame(oldItem: KusThumbnailFile.Image, newItem: KusThumbnailFile.Image) = oldItem == newItem
}
