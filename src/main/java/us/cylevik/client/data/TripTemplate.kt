/*
 * Describes a recurring trip template: its date range, weekly day flags, planned start and end
 * times, fares, ordered waypoints and finalization state. The seven day flags are the only input
 * to days, which is rebuilt on every read, so changing a flag shows up at once.
 */
package us.cylevik.client.data

import java.util.Calendar

import org.joda.time.DateTime

class TripTemplate {
    var templateName: String? = null
    var startDate: DateTime? = null
    var endDate: DateTime? = null

    var shuttle: Boolean? = null

    var timeZoneName: String? = null
    var slug: String? = null

    var templateTimeAnchor: TimeAnchor? = null
    var sunday: Boolean = false
    var monday: Boolean = false
    var tuesday: Boolean = false
    var wednesday: Boolean = false
    var thursday: Boolean = false
    var friday: Boolean = false
    var saturday: Boolean = false
    var plannedRouteStartsAt: DateTime? = null
    var plannedRouteEndsAt: DateTime? = null
    var minimumPassengers: Int? = null
    var farePerPassengerInDollars: Int? = null
    var proratedFarePerPassengerInDollars: Double? = null
    var orderedWaypoints: List<Waypoint>? = null
    var id: Int? = null
    var firstTripId: Int? = null
    var state: TripTemplateState? = null
    var errorMessage: String? = null
    var routeSummary: RouteSummary? = null

    /**
     * Builds the list from the flags in Sunday-to-Saturday order using Calendar constants, so
     * monday and friday set give [2, 6]; with no flag set the list is empty.
     */
    val days: List<Int>
        get() {
            // Each read makes a new list, so callers may change it without touching the flags.
            val days = ArrayList<Int>()
            if (sunday) {
                days.add(Calendar.SUNDAY)
            }
            if (monday) {
                days.add(Calendar.MONDAY)
            }
            if (tuesday) {
                days.add(Calendar.TUESDAY)
            }
            if (wednesday) {
                days.add(Calendar.WEDNESDAY)
            }
            if (thursday) {
                days.add(Calendar.THURSDAY)
            }
            if (friday) {
                days.add(Calendar.FRIDAY)
            }
            if (saturday) {
                days.add(Calendar.SATURDAY)
            }

            return days
        }
}
