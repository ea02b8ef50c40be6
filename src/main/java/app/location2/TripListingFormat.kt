/*
 * Prints one decimal with a dot whatever the device locale, so 4.24 miles gives "4.2 mi"; a null
 * total gives "".
 */
package app.location2

import java.util.Locale
import us.cylevik.client.data.TripListing

/** A ride's planned route length, e.g. "4.2 mi"; empty without a route. */
object TripListingFormat {
    fun formatDistance(trip: TripListing): String = trip.totalMiles()?.let { String.format(Locale.US, "%.1f mi", it) }.orEmpty()
}
