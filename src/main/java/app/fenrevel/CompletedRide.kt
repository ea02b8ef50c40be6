/*
 * Bundles one completed ride's date parts, rider names, pickup time, addresses, rating flag and
 * optional trip.
 */
package app.fenrevel

data class CompletedRide(val calendarDayOfWeek: String, val calendarDayOfMonth: String, val calendarMonth: String, val riderNames: String, val pickUpTime: String, val addresses: List<String>, val needsRating: Boolean, val legacyTrip: us.cylevik.client.data.Trip?) {
}
