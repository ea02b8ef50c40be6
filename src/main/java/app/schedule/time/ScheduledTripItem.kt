/*
 * Display strings for one scheduled trip row, along with its waypoint summary and the API Trip it
 * came from.
 */
package app.schedule.time

import us.cylevik.client.data.Trip
import waypoint.WaypointSummary

class ScheduledTripItem(
    val calendarDayOfWeek: String,
    val calendarDayOfMonth: String,
    val calendarMonth: String,
    val riderNames: String,
    val pickUpTime: String,
    val waypointSummary: WaypointSummary,
    val apiTrip: Trip
)
