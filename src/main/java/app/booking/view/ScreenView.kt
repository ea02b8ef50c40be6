/*
 * Extends BaseScreen with lookups for string resources, the booking session, date rules and the
 * promo presenter, each of which may be null.
 */
package app.booking.view

import app.scoped.BaseScreen
import app.booking.rules.BookingDateRules
import app.session.PromoPresenter
import session.BookingSession

interface ScreenView : BaseScreen{

    fun getStringResource(textRes:Int):String?

    fun getScheduleConfig():BookingSession?

    val scheduleData: BookingDateRules?

    val interactionListener: PromoPresenter?

}
