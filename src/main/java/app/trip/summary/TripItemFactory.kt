/*
 * Turns a Trip into an UpcomingRide row: weekday, month and day of month in the trip's time zone,
 * joined rider names, a styled start time, filtered address labels, and driver and
 * emergency-contact flags. buildRow drives the private helpers, and both colors are resolved once,
 * when the factory is built.
 */
package app.trip.summary

import app.extensions.hasGuardianOrNoPassengers

import android.content.Context
import app.extensions.isMonitoringOrGuardian
import app.location2.BookingDates
import app.location2.ListJoiner
import app.location2.TripWaypoints
import app.location2.WaypointLocations
import app.map.boldAll
import app.map.colorAll
import app.map.getColorCompat
import app.map.toUpperCaseLocale
import rules.TripRules
import com.teltanix.hsd_android_v2.R
import upcoming.UpcomingRide
import us.cylevik.client.data.Trip
import us.cylevik.client.data.Waypoint

class TripItemFactory(private val context: Context) {

    private val accentColor = context.getColorCompat(R.color.accent)
    private val secondaryColor = context.getColorCompat(R.color.text_secondary)

    private fun getAddresses(waypoints: List<Waypoint>?): List<String> {
        // A null list gives an empty result; otherwise only waypoints passing
        // hasGuardianOrNoPassengers whose label is non-null remain.
        waypoints ?: return emptyList()

        return waypoints
                .filter { it.hasGuardianOrNoPassengers() }
                .mapNotNull {
                    WaypointLocations.accountLocationLabel(it, context)
                }
    }

    private fun getRiderNames(trip: Trip): String {
        val names = TripWaypoints.getAllPassengers(trip)
                .filter { it.organizerRole.isMonitoringOrGuardian() }
                .mapNotNull {
                    // firstName wins; a passenger with neither name is left out.
                    it.firstName ?: it.displayName
                }

        return ListJoiner.join(names, ",", "&")
    }

    private fun getTimeString(trip: Trip): CharSequence {
        return when {
            // A started trip shows the localized now string, upper-cased, accent-colored and bold,
            // instead of a clock time.
            trip.wasStarted() -> {
                val nowString = context.getString(R.string.now)
                nowString.toUpperCaseLocale().colorAll(accentColor).boldAll()
            }

            else -> {
                // With no planned or actual start the text is empty; otherwise it is compact time
                // plus zone abbreviation in the secondary color.
                val plannedStartTime = trip.getPlannedOrActualStartTime() ?: return ""

                "${BookingDates.formatCompactTimeLower(plannedStartTime, trip.timeZoneName)} ${BookingDates.timeZoneAbbreviation(plannedStartTime, trip.timeZoneName)}"
                    .colorAll(secondaryColor)
            }
        }
    }

    fun buildRow(trip: Trip): UpcomingRide {
        val plannedTime = BookingDates.toZone(trip.getPlannedOrActualStartTime(), trip.timeZoneName)

        val dayOfWeek = plannedTime.dayOfWeek().asShortText.toUpperCaseLocale()
        val month = plannedTime.monthOfYear().asShortText.toUpperCaseLocale()
        val dayOfMonth = BookingDates.formatDayOfMonth(plannedTime, trip.timeZoneName)

        TripRules.resolveRole(trip)
        val riderNames = getRiderNames(trip)
        val time = getTimeString(trip)
        val hasDriver = trip.hasDriver()
        val isEmergencyContact = trip.isEmergencyContact()
        val addresses = getAddresses(trip.waypoints)

        // dayOfMonth is asserted non-null here, so a null from formatDayOfMonth throws.
        return UpcomingRide(dayOfWeek, dayOfMonth!!, month, riderNames, time, addresses, hasDriver, isEmergencyContact, trip)
    }

    private fun Trip.isEmergencyContact(): Boolean {
        // A true flag decides at once; false or null falls back to the TripRules lookup by trip
        // id.
        if (userIsEmergencyContact == true) {
            return true
        }

        return TripRules.isEmergencyContactTrip(id)
    }
}
