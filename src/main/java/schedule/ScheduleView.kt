/*
 * Lets the presenter drive the booking screens through reads and commands. It reads the page
 * index, riders, quote and promo text, and pushes back page items, titles, button labels and
 * states, promo and card results, loading and errors, and the booked trip. Arguments named textRes
 * or messageRes are string resource ids, which getText resolves for the presenter.
 */
package schedule

import app.booking.view.ScreenView
import app.quote.Quote
import dialog.PostBookDialog
import listeners2.SelectionListener
import pager.ItemList
import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Coupon
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Trip

/** The booking flow's host as its presenter sees it: the pages, the buttons, the summary's promo and card, and the results. */
interface ScheduleView : ScreenView {
    val currentIndex: Int
    val passengers: List<Passenger>?
    val quote: Quote?
    val promoText: String?
    fun currentItems(): List<ItemList.Item>?
    fun updateItems(items: List<ItemList.Item>?)
    fun setTitle(title: String)
    fun setBackVisible(visible: Boolean)
    fun setActionButtonText(textRes: Int)
    fun setPrimaryLabel(textRes: Int)
    fun setSecondaryLabel(textRes: Int)
    fun setPrimaryEnabled(enabled: Boolean)
    fun setPrimaryButtonVisible(visible: Boolean)
    fun setSecondaryButtonVisible(visible: Boolean)
    fun setSummaryButtonVisible(visible: Boolean)
    fun hasSavedCard(): Boolean
    fun isCardAdded(): Boolean
    fun clearPromo()
    /**
     * Any of the three arguments may be null.
     */
    fun onCouponChecked(promoCode: String?, coupon: Coupon?, errorCode: String?)
    fun refreshSummary()
    fun setRefreshing(refreshing: Boolean)
    fun setLoading(loading: Boolean, messageRes: Int)
    fun showError(error: ClientObject?)
    fun showToast(textRes: Int)
    fun getText(textRes: Int): String?
    fun showTripDialog(dialog: PostBookDialog, trip: Trip)
    fun showUpdatedTrip(trip: Trip?, repeating: Boolean)
    fun setBookingPromptListener(listener: SelectionListener<Boolean>)
}
