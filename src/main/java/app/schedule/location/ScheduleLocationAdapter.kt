/*
 * Backs a RecyclerView of schedule locations, showing each ScheduleLocationItem either as a
 * collapsable location row or as an add-location row. Callers build items with the companion
 * factories and pass them in through setItems or addItem. They then change the expanded and
 * selected flags through setExpanded and setSelected, which clear that flag on every other row.
 * The expanded row is the current choice: getSelectedItem and getSelectedWaypoint read it, and
 * toWaypoint adds the adapter-wide pickup flag.
 */
package app.schedule.location

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.extensions.intOrZero
import app.location2.AddressUtils
import locationmodel.ScheduleLocationItem
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleLocation.view.AddScheduleLocationView
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleLocation.view.CollapsableLocationView
import us.cylevik.client.data.Location
import us.cylevik.client.data.WaypointLocation
import us.cylevik.common.contract.BindableView
import us.cylevik.common.view.ItemViewHolder

class ScheduleLocationAdapter : RecyclerView.Adapter<ItemViewHolder>() {
    /**
     * Stays null until setItems or addItem supplies a list; the null-safe reads then treat the
     * adapter as having no rows.
     */
    private var items : MutableList<ScheduleLocationItem>? = null
    private var listener : Listener? = null
    /**
     * Applies to every waypoint toWaypoint builds, whichever row it comes from; changing it
     * redraws nothing.
     */
    private var pickupWaypoint = false

    // Items without a view type fall back to the collapsable location row (2)
    override fun getItemViewType(position: Int): Int
            = items?.get(position)?.getViewType() ?: 2

    /**
     * Holders are recycled, so the row is reset before the new item is bound, and the item is
     * given the holder's adapter position. Views that are not BindableView are left as they are.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val view = holder.itemView as? BindableView<ScheduleLocationItem>
        if (view != null) {
            view.reset()
            val item = items?.get(position)
            item?.setPosition(holder.adapterPosition)
            view.setData(item)
        }
    }

    /**
     * Each view gets the listener held at creation time, so rows built before setListener keep the
     * earlier value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // 2: collapsable location row, 1: add-location row
        val view : FrameLayout? = when (viewType) {
            2 -> CollapsableLocationView(parent.context, listener)
            1 -> AddScheduleLocationView(parent.context, listener)
            else -> null
        }
        // Unknown view types yield a null view, which the holder refuses.
        return ItemViewHolder(view!!)
    }

    override fun getItemCount() : Int = items?.size.intOrZero()

    fun getItem(position: Int) : ScheduleLocationItem? = items?.getOrNull(position)

    /**
     * Stores the caller's list itself, so later edits to it show only after another notify call.
     */
    fun setItems(items: MutableList<ScheduleLocationItem>?) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Null items are ignored and the list is created on first use; with three rows present, the
     * new item is reported inserted at index 3.
     */
    fun addItem(item : ScheduleLocationItem?) {
        item ?: return
        var target = items
        if (target == null) {
            target = arrayListOf<ScheduleLocationItem>()
            items = target
        }
        target.add(item)
        notifyItemInserted(target.size - 1)
    }

    /**
     * Positions outside 0 until itemCount, such as -1 or itemCount, are ignored, never appended.
     */
    fun replaceItem(item : ScheduleLocationItem?, position : Int) {
        item ?: return
        if (isValidIndex(position)) {
            items?.set(position, item)
            notifyItemChanged(position)
        }
    }

    /**
     * Clears every selection, reassigns each item its current expanded value and redraws all rows.
     */
    fun normalizeStates() {
        val end = itemCount
        if (end < 1) {
            return
        }
        var idx = 0
        while (idx < end) {
            val item = getItem(idx)
            item?.setSelected(false)
            item?.setExpanded(item.isExpanded())
            notifyItemChanged(idx)
            idx += 1
        }
    }

    /**
     * Redraws every other row even if it was already collapsed: with four rows and position 2,
     * rows 0, 1 and 3 are collapsed and notified.
     */
    private fun collapseOthers(position: Int) {
        val end = itemCount
        if (end < 1) {
            return
        }
        var idx = 0
        while (idx < end) {
            if (idx != position) {
                getItem(idx)?.setExpanded(false)
                notifyItemChanged(idx)
            }
            idx += 1
        }
    }

    private fun deselectOthers(position: Int) {
        val end = itemCount
        if (end < 1) {
            return
        }
        var idx = 0
        while (idx < end) {
            if (idx != position) {
                getItem(idx)?.setSelected(false)
                notifyItemChanged(idx)
            }
            idx += 1
        }
    }

    /**
     * Other rows collapse whatever expand is, so setExpanded(p, false) leaves no row expanded.
     */
    fun setExpanded(position: Int, expand: Boolean) {
        if(!isValidIndex(position)) {
            return
        }
        items?.get(position)?.setExpanded(expand)
        notifyItemChanged(position)
        collapseOthers(position)
    }

    fun hasExpandedItem() : Boolean {
        var idx = 0
        var expanded = false
        while (idx < itemCount) {
            val item = items?.get(idx)
            if (item != null && item.isExpanded()) {
                expanded = true
                break
            }
            idx += 1
        }
        return expanded
    }

    /**
     * Gives -1 when nothing is expanded; getItem turns -1 into null through getOrNull, so both
     * selected getters then return null.
     */
    fun findExpandedIndex() : Int {
        var idx = 0
        var current = -1
        while (idx < itemCount) {
            val selected = items?.get(idx)?.isExpanded() ?: false
            if (selected) {
                current = idx
                break
            }
            idx += 1
        }
        return current
    }

    /**
     * Works like setExpanded for the selected flag: other rows are deselected in both cases.
     */
    fun setSelected(position: Int, select: Boolean) {
        if(!isValidIndex(position)) {
            return
        }
        items?.get(position)?.setSelected(select)
        notifyItemChanged(position)
        deselectOthers(position)
    }

    fun setPickupWaypoint(isPickup : Boolean) {
        pickupWaypoint = isPickup
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private fun isValidIndex(index: Int) : Boolean
            = index >= 0 && index < itemCount

    /**
     * Utilities for the adapter
     */
    fun toWaypoint(position: Int): WaypointLocation? {
        // Null for an out-of-range position. Otherwise it copies the item's location, instructions
        // and manual-instructions flag.
        val item = getItem(position) ?: return null
        val waypoint = WaypointLocation(item.getLocation(), item.getInstructions(), item.getManuallyUpdatedInstructions())
        waypoint.pickupWaypoint = pickupWaypoint
        return waypoint
    }

    /**
     * Both read the expanded row, not the row whose selected flag is set.
     */
    fun getSelectedItem(): ScheduleLocationItem? = getItem(findExpandedIndex())
    fun getSelectedWaypoint(): WaypointLocation? = toWaypoint(findExpandedIndex())

    companion object {
        // A null location gives null. A location marked as the user's home takes the home label as
        // its name. The expanded flag is set before shouldSelect decides selection.
        fun createItem(location : Location?, hint : String?,
                       home : String?, selectedAndExpanded : Boolean,
                       isPickup : Boolean) : ScheduleLocationItem? {
            if (location == null) {
                return null
            }
            val item = ScheduleLocationItem(
                    location,
                    if (!location.isUsersHome) location.name else home,
                    AddressUtils.trimAddress(location.address),
                    location.getProcedureNotes(isPickup),
                    hint)
            item.setExpanded(selectedAndExpanded)
            item.setSelected(item.shouldSelect())
            return item
        }

        // Matches the selected waypoint by Location equality. Each match takes the waypoint's
        // instructions, its manual flag and any non-null name. A null list gives an empty result.
        fun createItems(locations : List<Location>?, selectedLocation : WaypointLocation?,
                        hint : String?, home : String?, isPickup: Boolean) : MutableList<ScheduleLocationItem> {
            val items = arrayListOf<ScheduleLocationItem>()
            locations?.forEach{
                val isSelected = (selectedLocation != null) && (selectedLocation.location == it)
                val item = createItem(it, hint, home, isSelected, isPickup)
                if (isSelected && item != null) {
                    item.setInstructions(selectedLocation?.instructions)
                    selectedLocation?.location?.name?.let { item.setName(it) }
                    item.getLocation()?.name = selectedLocation?.location?.name
                    item.setManuallyUpdatedInstructions( selectedLocation?.manuallyUpdatedInstructions ?: false)
                }
                if (item != null) {
                    items.add(item)
                }
            }
            return items
        }
    }

    /**
     * Listener for the adapter items map overlays
     */
    interface Listener {
        fun onItemChanged(scheduleLocationItem: ScheduleLocationItem?)
        fun onItemCollapsed(scheduleLocationItem: ScheduleLocationItem?)
        fun onItemExpanded(scheduleLocationItem: ScheduleLocationItem?)
    }

}
