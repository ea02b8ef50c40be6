/*
 * Screen contract for the riders-order step: callers check the selection and item count, fill or
 * append stops, set an order text by placeId, clear all orders, or report invalid data.
 */
package orderview

import app.booking.view.ScreenView
import orderitem.RiderOrderItem

/** The riders-order step: the stops, the order picked so far, and its header. */
interface ScheduleRiderOrderView : ScreenView {
    fun hasSelection(): Boolean
    fun getItemCount(): Int
    fun getOrderRidersText(pickupDropoff: String): String
    fun setOrders(list: List<RiderOrderItem>?)
    fun addOrderItem(item: RiderOrderItem)
    fun updateOrder(placeId: String, orderText: String)
    fun resetOrders()
    fun setHeaderText(text: String)
    fun showInvalidDataError()
}
