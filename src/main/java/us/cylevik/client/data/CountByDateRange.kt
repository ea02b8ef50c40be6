/*
 * Adds a count to DateRange, zero by default and settable only within this class.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

import us.cylevik.client.DateRange

class CountByDateRange(startDate: DateTime?, endDate: DateTime?) : DateRange(startDate, endDate) {
    var count: Int = 0
        private set
}
