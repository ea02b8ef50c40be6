/*
 * Holds the search radius and start address sent with a trip claim.
 */
package us.cylevik.client.request

class ClaimTripRequest(
    var searchRadius: Int,
    var startAddress: String
)
