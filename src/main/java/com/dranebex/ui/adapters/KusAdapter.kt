/*
 * A RecyclerView adapter over a list of models of mixed types. Each model is routed by its runtime
 * class to the first KusItemView whose type accepts it. That view supplies the view type, the
 * holder, the binding and the DiffUtil checks. The order of itemViews matters when one type is a
 * supertype of another. A model that no item view accepts throws NoSuchElementException.
 */
package com.dranebex.ui.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows are drawn by the first [KusItemView] that takes the model's class. */
@Suppress("UNCHECKED_CAST")
class KusAdapter private constructor(private val itemViews: List<KusItemView<Any, RecyclerView.ViewHolder>>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(Diff(itemViews)) {

    companion object {
        /**
         * The generic cast lets one list hold every row kind; the isInstance check in forModel
         * ensures each view gets only models of its type.
         */
        fun createInstance(vararg itemViews: KusItemView<*, *>): KusAdapter =
            KusAdapter(itemViews.map { it as KusItemView<Any, RecyclerView.ViewHolder> })

        private fun List<KusItemView<Any, RecyclerView.ViewHolder>>.forModel(model: Any) =
            first { it.type.isInstance(model) }
    }

    private class Diff(val itemViews: List<KusItemView<Any, RecyclerView.ViewHolder>>) : DiffUtil.ItemCallback<Any>() {
        /**
         * Items of different classes are never the same, so the item view is only ever asked to
         * compare two models of one class.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            oldItem.javaClass == newItem.javaClass && itemViews.forModel(oldItem).areItemsTheSame(oldItem, newItem)

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) =
            itemViews.forModel(oldItem).areContentsTheSame(oldItem, newItem)
    }

    override fun getItemViewType(position: Int): Int = itemViews.forModel(getItem(position)).getFeedItemType()

    /**
     * View types must be unique across item views; the first view with a matching number builds
     * the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        itemViews.first { it.getFeedItemType() == viewType }.createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)
        itemViews.forModel(model).bindViewHolder(model, holder)
    }
}
