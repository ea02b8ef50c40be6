/*
 * One nearby zipcode entry, shaped like NearbyMetro plus the zipcode string.
 */
package us.cylevik.client.response.driverSignUp

class NearbyZipcode(
    // distance in miles
    val distanceMiles: Double?,
    val zipcode: String?,
    val lat: Double?,
    val lng: Double?,
    val city: String?,
    val state: String?
)
