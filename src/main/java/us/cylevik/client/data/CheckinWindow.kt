/*
 * Holds an optional minimum and maximum in minutes; defaultWindow builds one from 60 to 90
 * minutes.
 */
package us.cylevik.client.data

class CheckinWindow(val minimumMinutes: Int?, val maximumMinutes: Int?) {
    companion object {
        const val MIN_MINUTES_DEFAULT = 60
        const val MAX_MINUTES_DEFAULT = 90

        fun defaultWindow(): CheckinWindow {
            return CheckinWindow(MIN_MINUTES_DEFAULT, MAX_MINUTES_DEFAULT)
        }
    }
}
