/*
 * On refresh, copies the schedule config's location mode into the view's ride type, and does
 * nothing when there is no config.
 */
package app.trip.actions

import anchorview.ScheduleAnchorTypeView
import app.base.presenter.BaseScreenPresenter

class TripActionPresenter : BaseScreenPresenter<ScheduleAnchorTypeView>() {

    override fun refresh() {
        val bookingSession = view.getScheduleConfig() ?: return
        view.setRideType(bookingSession.locationMode)
    }

}
