/*
 * Contract that a ride-selection screen implements so its controller can show riders and stops,
 * set their checked state by index or by stop, and read back the passengers and the selected
 * count.
 */
package app.ride2

import app.contact.RiderItem
import app.booking.view.ScreenView
import riders.RiderContainer
import us.cylevik.client.data.Passenger

interface RideSelectionView : ScreenView {

    fun refresh()

    fun showError(errorMessage: String?)

    fun hideLoading()

    fun selectPassenger(passengersList: Passenger?)

    fun showItems(riderItems: List<RiderItem>)

    // Index of clicked view
    fun indexOfItem(clickedItem: RiderItem?): Int

    fun getStops(): List<RiderContainer>

    fun setItemChecked(index: Int, isChecked: Boolean)

    fun setStopChecked(stop: RiderContainer, isChecked: Boolean)

    fun getPassengers(): List<Passenger>

    val selectedCount: Int

    fun showStops(riders: List<RiderContainer>)
}
