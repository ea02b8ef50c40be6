/*
 * Builds a Rider from a Passenger, taking the smallest available profile photo and computed
 * initials.
 */
package us.cylevik.client.response.marketplace

import app.extensions.initials
import us.cylevik.client.data.Passenger

fun Passenger.toRider(): Rider {
    // Arguments are positional, so their order must match Rider's constructor.
    return Rider(
            id,
            profilePhotoUrls?.getSmallestAvailable(),
            boosterSeat,
            initials(),
            mustBeMet,
            frontSeatAuthorized
    )
}
