/*
 * Lets the user number a trip's stops by tapping them in the order they will be served. placeIds
 * holds the chosen place ids in tap order, and a stop's position is its index plus one. refresh
 * reloads that list from the schedule config's notes, rebuilds the rows with chosen stops marked,
 * and pushes their numbers to the view. select appends a stop. deselect removes one and renumbers
 * the rest, so the labels never have gaps.
 */
package stops

import app.base.presenter.BaseScreenPresenter
import app.extensions.intOrZero
import app.location2.StringUtils
import app.trip.booking.TripStateHelper
import com.teltanix.hsd_android_v2.R
import orderitem.RiderOrderItem
import orderview.ScheduleRiderOrderView
import java.util.Locale
import us.cylevik.client.data.WaypointLocation

class StopOrderPresenter : BaseScreenPresenter<ScheduleRiderOrderView>() {
    var placeIds: MutableList<String>? = ArrayList()
        private set
    override fun refresh() {
        updateTitle()
        val currentTripData = view.getScheduleConfig()
        val placeOrderFinal = currentTripData?.notes
        placeIds = placeOrderFinal?.toMutableList()
        val stopItems: List<RiderOrderItem>? = buildStopItems(placeIds)
        view.setOrders(stopItems)
        renumberStops()
    }

    /**
     * True when exactly one row is still unnumbered, e.g. 3 ids against 4 rows.
     */
    fun isAlmostComplete(): Boolean {
        if (placeIds == null) return false
        val totalStops: Int = view.getItemCount()
        return placeIds != null && placeIds!!.size == totalStops - 1
    }

    /**
     * Needs at least one id, so an empty list on an empty view does not count as done.
     */
    fun isAllOrdered(): Boolean {
        val orderedCount = (if (placeIds == null) null else placeIds!!.size).intOrZero()
        val totalStops: Int = view.getItemCount()
        return placeIds != null && orderedCount == totalStops && orderedCount > 0
    }

    val actionLabelRes: Int
        get() {
            val currentTrip = view.getScheduleConfig() ?: return R.string.picked_up
            return if (currentTrip.isSamePickup) {
                R.string.dropped_off
            } else {
                R.string.picked_up
            }
        }

    /**
     * Returns null without a schedule config and an empty list when there are no stops. A stop is
     * marked selected only if its placeId is in orderPlaceIds.
     */
    fun buildStopItems(orderPlaceIds: List<String?>?): List<RiderOrderItem>? {
        val currentTrip = view.getScheduleConfig() ?: return null
        val stops = TripStateHelper.getPassengersByLocation(currentTrip)
        val stopItems: MutableList<RiderOrderItem> = ArrayList((if (stops == null) null else stops.size).intOrZero())
        if (stops != null) {
            for (pd: WaypointLocation? in stops.keys) {
                val stopItem = RiderOrderItem(pd, stops[pd])
                val selected = (orderPlaceIds
                        != null) && (orderPlaceIds.contains(pd?.location?.placeId))
                if (selected) {
                    stopItem.isSelected = true
                }
                stopItems.add(stopItem)
            }
        }
        return stopItems
    }

    fun toggleStop(item: RiderOrderItem?) {
        if (item == null) return
        val selected = item.isSelected
        if (selected) {
            deselect(item)
        } else {
            select(item)
        }
    }

    /**
     * The label is the new list size, so a third pick reads as position 3. A stop with a null
     * placeId is not added, but it still takes the current size as its label.
     */
    private fun select(item: RiderOrderItem) {
        if (placeIds == null) {
            placeIds = ArrayList()
        }
        val placeId = item.placeId
        if (placeId != null) placeIds?.add(placeId)
        item.orderText = formatPosition((if (placeIds == null) null else placeIds!!.size).intOrZero())
        item.isSelected = true
        if (placeId != null) view.updateOrder(placeId, item.orderText.orEmpty())
    }

    /**
     * Example: with [a, b, c], removing b leaves [a, c], and renumbering gives a the first
     * position and c the second.
     */
    private fun deselect(item: RiderOrderItem) {
        if (placeIds == null) {
            placeIds = ArrayList()
        }
        val placeId = item.placeId
        if (placeId != null) placeIds?.remove(placeId)
        item.isSelected = false
        item.orderText = null
        if (placeId != null) view.updateOrder(placeId, "")
        renumberStops()
    }

    /**
     * Returns at once when placeIds is null.
     */
    private fun renumberStops() {
        var i = 0
        for (s: String in
        placeIds ?: return) {
            val position: Int = i + 1
            view.updateOrder(s, formatPosition(position))
            i++
        }
    }

    /**
     * Locale.US keeps the digits Western whatever the device locale; the suffix comes from
     * StringUtils.
     */
    fun formatPosition(position: Int): String {
        return String.format(
            Locale.US,
            "%d%s",
            position,
            StringUtils.getOrdinalSuffix(position)
        )
    }

    fun clearPlaceIds() {
        placeIds?.clear()
    }

    fun updateTitle() {
        val actionLabel: String = view.getStringResource(actionLabelRes).orEmpty()
        view.setHeaderText(view.getOrderRidersText(actionLabel))
    }
}
