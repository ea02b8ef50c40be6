/*
 * Turns a Trip into a CompletedRide row: the start time is shifted into the trip's own time zone,
 * then split into upper-cased short day and month names and a day-of-month string, alongside
 * organizer names, a time range and waypoint names.
 */
package app.trips.completed

import android.content.Context
import app.fenrevel.CompletedRide
import app.core.TripSummaryFormatter
import app.location2.BookingDates
import us.cylevik.client.data.Trip
import app.map.toUpperCaseLocale

class TripRowMapper(private val context: Context) {

    fun map(trip: Trip): CompletedRide {
        val dateTime = BookingDates.toZone(trip.billingStartsAt, trip.timeZoneName)
        val day = dateTime.dayOfWeek().asShortText.toUpperCaseLocale()
        val month = dateTime.monthOfYear().asShortText.toUpperCaseLocale()
        // The non-null assertion throws when formatDayOfMonth returns null, so every trip mapped here
        // needs a formattable start time.
        val dayOfMonth = BookingDates.formatDayOfMonth(dateTime, trip.timeZoneName)!!
        val name = TripSummaryFormatter.organizerNames(trip)
        val time = TripSummaryFormatter.formatTimeRange(trip.billingStartsAt, trip.timeZoneName)
        val sources = TripSummaryFormatter.waypointNames(trip.waypoints, context)
        // A trip counts as needing a rating only while the organizer has not rated it.
        val needsRating = trip.ratedByOrganizerAt == null
        return CompletedRide(day, dayOfMonth, month, name, time, sources, needsRating, trip)
    }
}
