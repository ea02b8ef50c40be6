package us.cylevik.client.response.marketplace

import extensions.initials
import us.cylevik.client.data.Passenger

fun Passenger.toRider(): Rider {
    return Rider(
            id,
            profilePhotoUrls?.smallestAvailable,
            boosterSeat,
            initials,
            mustBeMet,
            frontSeatAuthorized
    )
}
