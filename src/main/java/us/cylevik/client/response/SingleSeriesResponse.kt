/*
 * Holds a series' future dates, its trip listings, and counts of claimed and unclaimed trips.
 */
package us.cylevik.client.response

import androidx.annotation.Keep

import org.joda.time.DateTime

import us.cylevik.client.data.TripListing

@Keep
class SingleSeriesResponse {
    var futureDates: List<DateTime>? = null
        private set
    var trips: List<TripListing>? = null
    var numClaimedTrips: Int? = null
        private set
    var numUnclaimedTrips: Int? = null
        private set
}
