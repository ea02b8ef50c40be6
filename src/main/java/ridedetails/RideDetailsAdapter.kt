/*
 * Builds the ride-details list by mapping each model's numeric viewType to a row view. It keeps
 * fare and driver-profile listeners to hand to rows when they are created. getItemViewType reads
 * viewType from the model, and onCreateViewHolder turns that number into a view. toggleFareDetails
 * flips the fare row's expanded flag in place and requests a rebind. addItem places new rows ahead
 * of the repeating-schedule row. The listeners are captured only at row creation, so set them
 * before rows are built.
 */
package ridedetails

import android.view.ViewGroup
import android.widget.FrameLayout
import app.tripdetails.TripDetailsModel
import com.teltanix.hsd_android_v2.tripDetails.details.viewItem.DriverProfileItemView
import com.teltanix.hsd_android_v2.tripDetails.details.viewItem.FareDetailsItemView
import com.teltanix.hsd_android_v2.tripDetails.details.viewItem.PaymentItemView
import com.teltanix.hsd_android_v2.tripDetails.details.viewItem.RepeatingItemView
import com.teltanix.hsd_android_v2.tripDetails.details.viewItem.WaypointListItemView
import listeners.DriverProfileListener
import listeners.FareDetailsListener
import app.adapter.ItemListAdapter
import app.adapter.insertItem
import app.adapter.insertItemBefore
import us.cylevik.common.view.ItemViewHolder

class RideDetailsAdapter : ItemListAdapter<TripDetailsModel, DriverProfileItemView>() {
    private var fareListener: FareDetailsListener? = null
    private var driverProfileListener: DriverProfileListener? = null

    // View types: 1 driver profile, 2 waypoint list, 3 repeating schedule, 4 payment, 5 fare details
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Any type outside 1 to 5 throws IllegalStateException rather than returning an empty row.
        val view: FrameLayout = when (viewType) {
            1 ->
                DriverProfileItemView(
                    parent.context,
                    driverProfileListener
                )
            3 -> RepeatingItemView(parent.context)
            2 -> WaypointListItemView(parent.context)
            4 -> PaymentItemView(parent.context)
            5 ->
                FareDetailsItemView(
                    parent.context,
                    fareListener
                )
            else ->
                error("Invalid view type for RideDetailsAdapter")
        }
        return ItemViewHolder(view)
    }

    /**
     * Finds only the first type-5 row; if there is none, nothing changes.
     */
    fun toggleFareDetails() {
        val position = items
            .indexOfFirst { it.viewType == 5 }
            .takeIf { it != -1 }

        if (position != null) {
            // A fare row without a fareDetailsItem is left unchanged and no rebind is requested.
            val isExpanded = items[position]
                .fareDetailsItem?.expanded ?: return

            items[position]
                .fareDetailsItem?.expanded = !isExpanded

            // Only the fare row is rebound, so the other rows keep their views.
            notifyItemChanged(position)
        }

    }

    /**
     * Rows created earlier keep the listener they were given, so a later call reaches only fare
     * rows built afterwards.
     */
    fun setFareListener(fareListener: FareDetailsListener?) {
        this.fareListener = fareListener
    }

    fun setDriverProfileListener(driverProfileListener: DriverProfileListener?) {
        this.driverProfileListener = driverProfileListener
    }

    override fun getItemViewType(position: Int): Int {
        return items[position]
            .viewType
    }

    /**
     * New rows go just before the first repeating-schedule row (type 3) so it stays below them.
     * Without one, index 2 is passed to insertItem.
     */
    fun addItem(item: TripDetailsModel) {
        val indicatorIndex = this.items
            .indexOfFirst { it.viewType == 3 }
            .takeIf { it != -1 }

        if (indicatorIndex == null) {
            this.insertItem(item, 2)
        } else {
            this.insertItemBefore(item, indicatorIndex)
        }
    }
}
