/*
 * Declares what a booking screen must offer the code that drives it. It covers toggles for
 * loading, progress, refresh, swipe and the submit button, and output for messages and errors. It
 * also binds coupons and trips and gives read access to the fare, pickup text and passengers.
 */
package app.booking.view

import us.cylevik.client.data.Coupon
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Trip
import fd.BaseView
import listeners2.SelectionListener
import rd.BookingSource
import ve.Quote

interface BookingView : BaseView{

    val isLoading:Boolean

    fun showStep(step: Int)

    fun setLoadingVisible(loadingVisible: Boolean)

    fun applyCoupon(s: String, coupon: Coupon, passengerName: String)

    fun updateTrip(trip: Trip, z: Boolean)

    fun showMessage(message: String)

    fun showError(error: Int)

    val isSubmitEnabled: Boolean

    fun clearError()

    fun setSwipeEnabled(swipeEnabled: Boolean)

    val fareDisplay: Quote

    fun setProgressVisible(progressVisible: Boolean)

    fun bindTrip(bookingSource: BookingSource?, trip: Trip?)

    val pickupText: String

    val passengers: List<Passenger>

    fun setButtonEnabled(enabled: Boolean)

    fun setRefreshing(refreshing: Boolean)

    fun getResourceString(resId: Int): String

    fun dismissDialog()

    fun observeBoolean(booleanModel: SelectionListener<Boolean>?)

    /**
     * passengerCount is the only mutable property here, so implementations must support both
     * reading and assigning it.
     */
    var passengerCount: Int

}
