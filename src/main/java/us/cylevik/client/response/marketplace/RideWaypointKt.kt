/*
 * Converts a data Waypoint to a RideWaypoint, mapping each passenger to a Rider and the location
 * to a RideLocation.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.data.Waypoint

fun Waypoint.toRideWaypoint(): RideWaypoint {
    // Null passengers or a null location stay null.
    return RideWaypoint(
            id = id,
            passengers = passengers?.map { it.toRider() },
            location = location?.toRideLocation(),
            estimatedArrivesAt = estimatedArrivesAt
    )
}
