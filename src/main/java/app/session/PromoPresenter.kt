/*
 * The contract between the schedule flow's host and its steps. Steps ask for the date rules, the
 * session and the current step, then call proceedToNextStep, submitPromoCode or onCardAdded to
 * hand control back.
 */
package app.session

import app.booking.rules.BookingDateRules
import app.elements.ElementType
import session.BookingSession

/** What the schedule flow's host gives its steps: the date rules, the booking session, the step on screen, and moving on. */
interface PromoPresenter {
    /**
     * This and bookingSession may both return null, and steps must handle that.
     */
    fun dateRules(): BookingDateRules?
    fun bookingSession(): BookingSession?
    fun proceedToNextStep()
    /** The step on screen. */
    fun currentElement(): ElementType?
    /** Which location page is on screen (1 for the first of a run of location pages). */
    val riderNumber: Int
    /** Which rider the per-rider location page on screen is for. */
    val passengerIndex: Int
    /** Checks a promo code typed on the summary; the result comes back to the summary. */
    fun submitPromoCode(promoCode: String)
    /** A card was added from the summary. */
    fun onCardAdded()
}
