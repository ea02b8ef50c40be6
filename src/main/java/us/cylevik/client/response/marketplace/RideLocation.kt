package us.cylevik.client.response.marketplace

/**
 * Where a marketplace ride stops: the address and its coordinates.
 */
class RideLocation(
        val address: String?,
        val lat: Double?,
        val lng: Double?
)
