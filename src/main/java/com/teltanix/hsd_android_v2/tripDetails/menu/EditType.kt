/*
 * The fixed set of edit actions a menu option can trigger; only RemoveRider carries data, the
 * rider's id and name.
 */
package com.teltanix.hsd_android_v2.tripDetails.menu

import androidx.annotation.Keep

@Keep
sealed class EditType {
    @Keep
    object EditTrip : EditType()

    @Keep
    object CancelTrip : EditType()

    @Keep
    object CancelTripCaregiver : EditType()

    @Keep
    object CancelThisAndFuture : EditType()

    @Keep
    object CancelThisAndFutureCaregiver : EditType()

    @Keep
    class RemoveRider(val riderId: Int, val riderName: String) : EditType()
}
