/*
 * Adds a list of trips to a start and end date range.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

import us.cylevik.client.DateRange

class TripsByDateRange(startDate: DateTime?, endDate: DateTime?) : DateRange(startDate, endDate) {
    var trips: List<Trip>? = null
        private set
}
