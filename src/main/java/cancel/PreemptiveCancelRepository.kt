/*
 * Maps each trip to a calendar-style list row, with every date and time shown in the trip's own
 * time zone rather than the device's. The trip object is kept on the row so a selection can be
 * traced back to it.
 */
package cancel

import android.content.Context
import app.core.TripSummaryFormatter
import app.location2.BookingDates
import app.schedule.time.ScheduledTripItem
import us.cylevik.client.data.Trip

/** The same riders' other rides of the day, as rows of the preemptive-cancel list. */
class PreemptiveCancelRepository(private val context: Context) {
    /**
     * Day of week and month are upper-cased short names, such as MON and JAN in an English locale.
     * A null day of month, time or zone abbreviation becomes an empty string rather than failing.
     */
    fun map(trips: List<Trip>): List<ScheduledTripItem> = trips.map { trip ->
        val start = trip.getActualOrEstimatedStart()
        val zone = trip.timeZoneName
        val local = BookingDates.toZone(start, zone)
        ScheduledTripItem(
            calendarDayOfWeek = local.dayOfWeek().asShortText.uppercase(),
            calendarDayOfMonth = BookingDates.formatDayOfMonth(start, zone).orEmpty(),
            calendarMonth = local.monthOfYear().asShortText.uppercase(),
            riderNames = TripSummaryFormatter.organizerNames(trip),
            pickUpTime = "${BookingDates.formatCompactTimeLower(start, zone).orEmpty()} ${BookingDates.timeZoneAbbreviation(start, zone).orEmpty()}",
            waypointSummary = TripSummaryFormatter.buildPickupDropoffLabels(trip, context),
            apiTrip = trip
        )
    }
}
