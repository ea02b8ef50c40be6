/*
 * A titled group of rides with a time window, query parameters and a more-rides flag; rides is a
 * var so that removeRideClone can replace it on a copy.
 */
package us.cylevik.client.response.marketplace

class RideGroup(
        val title: String?,
        val toolbarTitle: String?,
        val timeWindow: String?,
        val queryParams: QueryParams?,
        val moreRidesAvailable: Boolean?,
        var rides: List<Ride>?
) {
}
