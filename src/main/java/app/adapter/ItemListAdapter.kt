/*
 * Holds the items in one mutable list that setItems refills and the insert extensions edit, binds
 * each row that is a BindableView, and reports taps as item and position events.
 */
package app.adapter

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import us.cylevik.common.contract.BindableView
import us.cylevik.common.view.ItemViewHolder

/**
 * A list of items shown by row views that are [BindableView]s of the item type; a tap on a row is
 * posted to [itemClicks]. Subclasses create the row views.
 */
abstract class ItemListAdapter<T, V : View> : RecyclerView.Adapter<ItemViewHolder>() {

    inner class ItemEvent(val item: T, val position: Int)

    val items: MutableList<T> = mutableListOf()

    private val mutableItemClicks = MutableLiveData<ItemEvent>()
    val itemClicks: LiveData<ItemEvent> = mutableItemClicks

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        @Suppress("UNCHECKED_CAST")
        (holder.itemView as? BindableView<T>)?.setData(item)
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so a row moved by an insert reports its current
            // index; a tap while the row has no position is dropped.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) mutableItemClicks.value = ItemEvent(items[at], at)
        }
    }
}
