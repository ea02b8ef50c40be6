/*
 * Declares the pickup screen contract: address, waypoint, passenger and arrival text, plus methods
 * to fill, select, enable and report pickup items.
 */
package ride.pickup

import app.booking.view.ScreenView
import pickups.PickupItem
import us.cylevik.client.data.Location
import us.cylevik.client.data.WaypointLocation

interface PickupView : ScreenView {
    val address: String?
    fun getPickupCount(): Int
    fun addPickupItem(item: PickupItem): PickupItem
    fun getPickupStatusText(pickup: Boolean): String
    /**
     * Suspending, so callers must invoke it from a coroutine or another suspend function.
     */
    suspend fun getLocations(): List<Location?>
    fun setProgress(progress: Int)
    fun selectPickupItem(item: PickupItem, margin: Int)
    fun setPickupItemEnabled(index: Int, enabled: Boolean)
    fun showMessageDialog(message: CharSequence, title: String?)
    /**
     * Both the list and its entries may be null.
     */
    fun setPickupItems(items: List<PickupItem?>?)
    fun showLoadingIndicator()
    fun showErrorIndicator()
    fun setTabVisible(index: Int, visible: Boolean)
    fun closeWaypointDetail()
    fun setBusy(busy: Boolean)
    fun refresh()
    val pickupWaypoint: WaypointLocation?
    val passengerDisplayName: String?
    val estimatedArrivalText: String?
}
