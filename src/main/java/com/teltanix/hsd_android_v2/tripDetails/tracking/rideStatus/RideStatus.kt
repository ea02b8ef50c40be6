/*
 * Holds one ride status for display: an optional driver photo URL and timestamp, a message and a
 * status type.
 */
package com.teltanix.hsd_android_v2.tripDetails.tracking.rideStatus

class RideStatus(val driverProfileUrl: String?, val rideStatusMessage: String, val timestamp: String?, val type: RideStatusType) {
    enum class RideStatusType {
        RIDE_IN_PROGRESS, RIDE_COMPLETED, RIDE_COMPLETED_NO_RATING
    }
}
