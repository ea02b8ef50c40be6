/*
 * Keeps its own list of order items and one selection listener. Rows are rebound from the list,
 * and the update methods change items in place and then notify the adapter.
 */
package orderadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiderOrder.view.OrderItemView
import listeners2.SelectionListener
import orderitem.RiderOrderItem
import us.cylevik.common.view.ItemViewHolder

/** The stops of the riders-order step, each row showing the order picked for it. */
class ScheduleRiderOrderAdapter : RecyclerView.Adapter<ItemViewHolder>() {
    private val items = mutableListOf<RiderOrderItem>()
    private var listener: SelectionListener<RiderOrderItem?>? = null

    override fun getItemCount() = items.size

    /**
     * Each row gets the listener as it is when the row is created, so set the listener before any
     * rows appear.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(OrderItemView(parent.context, listener))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView as OrderItemView
        // Reset first, so a recycled row drops the previous item's state.
        view.reset()
        view.setData(items[position])
    }

    fun setListener(listener: SelectionListener<RiderOrderItem?>) {
        this.listener = listener
    }

    /**
     * A null list just empties the adapter.
     */
    fun setItems(list: List<RiderOrderItem>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun addItem(item: RiderOrderItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun updateOrderText(placeId: String, orderText: String?) {
        // Only the first item with that place id changes, and an unknown id is ignored.
        val index = items.indexOfFirst { it.placeId == placeId }
        if (index < 0) return
        items[index].orderText = orderText
        notifyItemChanged(index)
    }

    /** Every stop loses its place in the order. */
    fun clearItems() {
        items.forEach { it.isSelected = false; it.orderText = null }
        notifyDataSetChanged()
    }

    /** The first stop not ordered yet. */
    fun getNextItem(): RiderOrderItem? = items.firstOrNull { !it.isSelected }
}
