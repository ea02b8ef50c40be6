/*
 * Wraps a nullable ride list; trips is var so removeRideClone can reassign it.
 */
package us.cylevik.client.response.marketplace

class ExpandedRideGroupResponse(
    var trips: List<Ride>?
)
