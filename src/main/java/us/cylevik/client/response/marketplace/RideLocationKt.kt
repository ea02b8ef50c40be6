/*
 * Maps a data Location to a RideLocation by copying its address, latitude and longitude.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.data.Location

fun Location.toRideLocation(): RideLocation {
    return RideLocation(
            address = address,
            lat = lat,
            lng = lng
    )
}
