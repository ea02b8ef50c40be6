/*
 * Keeps RiderListItem rows in compareTo order, leaving the row at index 0 outside that order. New
 * and changed items are placed by binary search, falling back to a linear scan or to the caller's
 * index, and each change is reported with the matching notify call. An item's priority serves as
 * its view type.
 */
package app.riders.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import app.adapter.ItemListAdapter
import app.passenger.priority.RiderListItem
import com.teltanix.hsd_android_v2.myRiders.view.AddRiderRowView
import com.teltanix.hsd_android_v2.myRiders.view.MyRiderRowView
import us.cylevik.client.data.Passenger
import us.cylevik.common.view.ItemViewHolder
import java.util.ArrayList
import java.util.Collections

class RiderListAdapter : ItemListAdapter<RiderListItem, MyRiderRowView>() {

    private fun findSortedIndex(insertItem: RiderListItem, list: List<RiderListItem>): Int? {
        // insertion point encoded in binarySearch's negative result
        val insertIndex = -Collections.binarySearch(list, insertItem) - 1
        // binarySearch returns the index when an equal item exists, which makes insertIndex
        // negative. For three rows and an item that fits between rows 1 and 2, it returns -3,
        // giving 2. Null means a match or an insertion point of 0.
        if(insertIndex < 1) {
            return null
        }
        return insertIndex
    }

    /** return index at which to add item if sort order is not preserved **/
    private fun findInsertPosition(item: RiderListItem, list: List<RiderListItem>): Int {
        // the row at index 0 is never compared
        val minIdx = 1
        val maxIdx = list.lastIndex
        // With only row 0 present the loop is empty and 1 is returned; otherwise the result is one
        // past the last row the item exceeds before it meets the first row it does not exceed.
        var idx = 1
        for(i in minIdx..maxIdx) {
            if(item.compareTo(list[i]) > 0) { // I am greater than list[i]
                idx = i + 1
            } else {
                break
            }
        }
        return idx
    }

    fun addRider(item: RiderListItem) {
        val rightIdx = findSortedIndex(item, items) ?: findInsertPosition(item, items)
        items.add(rightIdx, item)
        notifyItemInserted(rightIdx)
    }

    /** replaces the old rider at the given insert index (conserves sort order) */
    fun updateRider(item: RiderListItem, wrongIdx: Int) {
        //first attempt to fix sort order
        val sortIdx = findSortedIndex(item, items)
        // The sorted index is found while the old row is still in the list. When wrongIdx is
        // negative, nothing changes, whether or not an index was found.
        val rightIdx = if (sortIdx != null) sortIdx else wrongIdx
        if(rightIdx < 0) {
            // no valid position, do nothing
            return
        } else if(rightIdx == wrongIdx) {
            items[wrongIdx] = item
            notifyItemChanged(wrongIdx)
        } else if(wrongIdx >= 0) {
            items.removeAt(wrongIdx)
            notifyItemRemoved(wrongIdx)

            // Searched again after the removal, because the indices above wrongIdx have shifted
            // down by one.
            val fixIdx = findSortedIndex(item, items)
            val rightIdx2 = if (fixIdx != null) fixIdx else wrongIdx
            items.add(rightIdx2, item)
            notifyItemInserted(rightIdx2)
        }
    }

    fun getPassengers(): List<Passenger> {
        val passengers = ArrayList<Passenger>()
        for(rider in items) {
            val p = rider.passenger
            if(p != null) {
                passengers.add(p)
            }
        }
        return passengers
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].priority
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView: FrameLayout? = when (viewType) {
            1 -> AddRiderRowView(parent.context)
            2 -> MyRiderRowView(parent.context)
            else -> null
        }
        // Only priorities 1 and 2 map to a view; any other value gives null, and the !! throws.
        return ItemViewHolder(itemView!!)
    }



}
