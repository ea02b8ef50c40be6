/*
 * A booking window's start and end times, trip deadline and message, with a check of whether a
 * time falls inside the window.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

@Suppress("unused")
class BookingWindow {

    var startTime: DateTime? = null
        private set
    var endTime: DateTime? = null
        private set
    var tripDeadline: DateTime? = null
        private set
    var tripDeadlineOffset: Int? = null
        private set
    var message: String? = null
        private set
    private var invitationResponseDeadline: DateTime? = null
    private var invitationResponseDeadlineOffset: Int? = null

    fun isWithinTimeInterval(date: DateTime?): Boolean {
        val start = startTime ?: return false
        val end = endTime ?: return false
        date ?: return false
        // The interval is half-open: the start is included and the end excluded, so a date equal
        // to endTime returns false. Any null returns false.
        return !date.isBefore(start) && date.isBefore(end)

    }
}
