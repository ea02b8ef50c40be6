/*
 * Defines one row kind for KusAdapter. type is checked with isInstance to route a model to this
 * row, and getFeedItemType must differ between kinds. The two diff methods receive only models
 * this kind accepted.
 */
package com.dranebex.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One kind of row of a [KusAdapter]: the model class it shows, its view type and holder. */
abstract class KusItemView<M, VH : RecyclerView.ViewHolder>(val type: Class<out M>) {
    abstract fun getFeedItemType(): Int
    abstract fun createViewHolder(parent: ViewGroup): VH
    abstract fun bindViewHolder(model: M, viewHolder: VH)
    abstract fun areItemsTheSame(oldItem: M, newItem: M): Boolean
    abstract fun areContentsTheSame(oldItem: M, newItem: M): Boolean
}
