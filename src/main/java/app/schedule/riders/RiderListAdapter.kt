/*
 * Backs a RecyclerView of rider rows plus an add-rider/family entry, and keeps the selection state
 * in each RiderItem's selected flag. Callers fill it through setItems or addItem, change the
 * selection through selectRiders or setItemSelected, and read it back through the getSelected
 * methods; each change fires the matching RecyclerView notification. The selection listener is
 * handed to views only when they are created, so views that already exist keep the listener they
 * were built with.
 */
package app.schedule.riders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contact.RiderItem
import app.trip.booking.TripStateHelper
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiders.view.AddRiderFamilyView
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiders.view.SelectableRiderView
import listeners2.SelectionListener
import riders.RiderContainer
import us.cylevik.client.data.Passenger
import us.cylevik.common.contract.BindableView
import us.cylevik.common.view.SimpleViewHolder
import java.util.Collections

class RiderListAdapter : RecyclerView.Adapter<SimpleViewHolder>() {
    private var selectionListener: SelectionListener<RiderItem>? = null

    /**
     * Null until setItems or addItem runs; setItems stores its own mutable copy so that addItem
     * can insert into it.
     */
    private var items: MutableList<RiderItem>? = null

    fun getSelectedItems(): List<RiderItem>? {
        val list = items
        // A missing or empty list gives null, but items with none selected give an empty list.
        if (list == null || list.isEmpty()) return null

        val result = mutableListOf<RiderItem>()
        for (i in 0 until itemCount) {
            val item = items?.get(i)
            if (item?.selected == true) result.add(item)
        }

        return result
    }

    fun getSelectedRiders(): List<RiderContainer>? {
        val result = getSelectedItems()
        if (result == null || result.isEmpty()) return null

        val riders = mutableListOf<RiderContainer>()
        for (item in result) {
            // Selected items whose riderContainer is null are dropped, so this result can be
            // shorter than getSelectedCount.
            item.riderContainer?.let { riders.add(it) }
        }

        return riders
    }

    fun hasSelectedItems(): Boolean {
        for (i in 0 until itemCount) {
            val item = items?.get(i)
            if (item?.selected == true) return true
        }

        return false
    }

    fun getSelectedCount(): Int {
        return getSelectedItems()?.size ?: 0
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, i: Int) {
        val view = holder.itemView
        if (view is BindableView<*>) {
            // reset runs before each setData, so a reused view is cleared before it takes the new
            // item; views that are not a BindableView are not bound at all.
            view.reset()
            val item = items?.get(i)
            @Suppress("UNCHECKED_CAST")
            (view as BindableView<RiderItem>).setData(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        // 3 = selectable rider, 1 = add-rider/family entry
        val view = when (viewType) {
            3 -> {
                SelectableRiderView(parent.context, selectionListener)
            }
            1 -> {
                AddRiderFamilyView(parent.context, selectionListener)
            }
            else -> null
        }

        return SimpleViewHolder(view)
    }

    fun selectRiders(selectedRiders: List<RiderContainer>?) {
        // This only sets flags to true; rows not named in selectedRiders keep whatever selection
        // they already had.
        if (selectedRiders == null || selectedRiders.isEmpty()) return
        val count = itemCount

        for (i in 0 until count) {
            val item = items?.get(i) ?: continue
            if (containsRider(item, selectedRiders)) {
                item.selected = true
                notifyItemChanged(i)
            }
        }
    }

    fun setItemSelected(position: Int, selected: Boolean) {
        // Out-of-range positions are ignored instead of throwing.
        if (position < 0 || position >= itemCount) return

        val item = items?.get(position)
        item?.selected = selected
        notifyItemChanged(position)
    }

    fun setItems(items: List<RiderItem>?) {
        this.items = items?.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A missing list or position falls back to type 1, the add entry.
        return items?.getOrNull(position)?.viewType ?: 1
    }

    fun indexOfItem(item: RiderItem?): Int {
        if (item == null) {
            return RecyclerView.NO_POSITION
        }
        // indexOf matches the item with equals.
        return items?.indexOf(item) ?: RecyclerView.NO_POSITION
    }

    fun setSelectionListener(selectionListener: SelectionListener<RiderItem>?) {
        this.selectionListener = selectionListener
    }

    companion object {
        /**
         * Every passenger, null ones included, becomes a RiderItem in the same order; a null list
         * gives null.
         */
        fun fromPassengers(passengers: List<Passenger?>?): List<RiderItem>? {
            if (passengers == null) {
                return null
            }
            val result = mutableListOf<RiderItem>()
            for (passenger in passengers) {
                result.add(RiderItem(passenger))
            }
            return result
        }

        fun indexOfRider(item: RiderItem, riders: List<RiderContainer>): Int {
            // An item without an id cannot match any rider.
            val riderValue = item.id ?: return RecyclerView.NO_POSITION

            val index = TripStateHelper.indexOfRider(riderValue, riders)
            return if (index >= 0) index else RecyclerView.NO_POSITION
        }

        fun containsRider(item: RiderItem?, riders: List<RiderContainer>?): Boolean {
            if (item == null) {
                return false
            }
            if (riders == null) {
                return false
            }
            return indexOfRider(item, riders) >= 0
        }

        fun findInsertIndex(insertItem: RiderItem, items: List<RiderItem>): Int {
            // Expects the items to be sorted in RiderItem's natural order. binarySearch returns
            // -(insertion point) - 1 when the item is absent, so negating the result and
            // subtracting one gives the insertion point: -4 becomes 3. The floor of 1 keeps slot 0
            // for the first entry, and an item found at index 2 returns 2, giving -3 and then 1.
            return Math.max(1, -Collections.binarySearch(items, insertItem) - 1)
        }
    }

    fun addItem(item: RiderItem) {
        // Creates and stores an empty list on first use.
        val itemValues = items ?: mutableListOf<RiderItem>().also { items = it }
        // An item already present by equals is skipped, and no notification is sent.
        if (itemValues.contains(item)) return

        // Clamped to the size: on an empty list findInsertIndex gives 1, which is clamped to 0, so
        // the item is appended.
        val index = Math.min(findInsertIndex(item, itemValues), itemValues.size)
        if (index > itemValues.size - 1) {
            itemValues.add(item)
        } else {
            itemValues.add(index, item)
        }
        notifyItemInserted(index)
    }
}
