/*
 * Tags each message with a category prefix, such as CANCELLATIONS, before passing it to the
 * inherited log.
 */
package app.core

import us.cylevik.client.util.TimestampLogger

object RideLogger : TimestampLogger() {
    fun logCancellation(msg: String) {
        log("CANCELLATIONS: $msg")
    }

    fun logRideScheduling(msg: String) {
        log("RIDE_SCHEDULING: $msg")
    }

    fun logMyRides(msg: String) {
        log("MY_RIDES: $msg")
    }
}
