/*
 * Holds a previous ride and a next ride, and either may be null.
 */
package us.cylevik.client.response.marketplace

class SurroundingTripsResponse (
        val previousRide: PrevNextRide?,
        val nextRide: PrevNextRide?
)
