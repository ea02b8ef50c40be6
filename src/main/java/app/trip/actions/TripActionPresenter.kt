package app.trip.actions

import actions.TripActionView
import app.base.presenter.BaseScreenPresenter

class TripActionPresenter : BaseScreenPresenter<TripActionView>() {

    override fun refresh() {
        // With no booking session, refresh leaves the view unchanged.
        val bookingSession = view().getBookingSession() ?: return
        view().showDetails(bookingSession.getDetails())
    }

}
