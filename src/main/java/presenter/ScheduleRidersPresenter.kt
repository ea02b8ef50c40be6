/*
 * reload rebuilds the rider list from the view's passengers and reapplies the config's stops,
 * which marks the data as loaded. onRiderClicked toggles only riders the view lists.
 * handleActivityResult reruns reload while keeping the current choice.
 */
package presenter

import android.app.Activity
import android.content.Intent
import app.base.presenter.BaseScreenPresenter
import app.contact.RiderItem
import app.resources.SettingsManager
import app.ride2.RideSelectionView
import app.trip.booking.TripStateHelper
import com.teltanix.hsd_android_v2.R

/** The riders step: lists the guardian's riders, keeps the booking's riders checked, toggles a tapped one up to the settings' capacity. */
class ScheduleRidersPresenter : BaseScreenPresenter<RideSelectionView>() {

    override fun refresh() = reload()

    fun reload() {
        view.showItems(view.getPassengers().map { RiderItem(it) })
        view.getScheduleConfig()?.stops?.let { view.showStops(it) }
        isDataLoaded = true
    }

    fun onRiderClicked(rider: RiderItem?, view: RideSelectionView) {
        rider ?: return
        val index = view.indexOfItem(rider)
        // A rider the view does not list is ignored.
        if (index < 0) return
        val max = SettingsManager.getInstance().maxPassengerCapacity
        // Unchecking is always allowed, and a null capacity means no limit. For example, with max
        // 3 and three riders checked, a fourth tap shows the error.
        if (!rider.selected && max != null && view.selectedCount >= max) {
            view.showError(view.getStringResource(R.string.max_riders_error))
            return
        }
        view.setItemChecked(index, !rider.selected)
    }

    /** True when a chosen rider has no birthday yet. */
    fun isBirthdayRequired() = !TripStateHelper.getPassengersWithoutBirthday(view.getStops()).isNullOrEmpty()

    fun getHeaderTitle() = view.getStringResource(R.string.select_your_riders)

    /** Back from the birthday screen (request 130) with birthdays saved: list the riders again, keep the chosen ones (now with their birthdays) and go on, as declining does. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 130 || resultCode != Activity.RESULT_OK) return
        // chosen is read before reload, because reload puts back the config's stops instead of the
        // current choice.
        val chosen = view.getStops()
        reload()
        view.showStops(chosen)
        view.interactionListener?.proceedToNextStep()
    }
}
