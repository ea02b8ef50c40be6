/*
 * Holds one upcoming ride row's display text and flags, plus the optional Trip it came from.
 */
package upcoming

import us.cylevik.client.data.Trip

data class UpcomingRide(
    val calendarDayOfWeek: String,
    val calendarDayOfMonth: String,
    val calendarMonth: String,
    val riderNames: String,
    val pickUpTime: CharSequence,
    val addresses: List<String>,
    val matched: Boolean,
    val monitoringRide: Boolean,
    val legacyTrip: Trip?
)
