/*
 * One nearby metro entry: distance, coordinates, city and state, all nullable.
 */
package us.cylevik.client.response.driverSignUp

class NearbyMetro(
    // distance in miles
    val distanceMiles: Double?,
    val lat: Double?,
    val lng: Double?,
    val city: String?,
    val state: String?
)
