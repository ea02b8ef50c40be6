/*
 * Both properties are mutable and nullable, so a step sees null until its host fills them.
 */
package scheduling

import app.booking.rules.BookingDateRules
import app.session.PromoPresenter

/** A schedule step's link to its host: the host (set on attach) and the host's date rules. */
interface ScheduleContract {
    var interactionListener: PromoPresenter?
    var scheduleData: BookingDateRules?
}
