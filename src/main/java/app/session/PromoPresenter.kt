package app.session

import app.booking.rules.BookingDateRules
import session.BookingSession

/** What the schedule flow's host gives its steps: the date rules, the booking session and the current step. */
interface PromoPresenter {
    fun dateRules(): BookingDateRules?
    fun bookingSession(): BookingSession?
    fun proceedToNextStep()
}
