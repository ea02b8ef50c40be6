/*
 * Returns a deep copy of a ride-group response with one trip's rides removed from every group, and
 * leaves the receiver unchanged.
 */
package us.cylevik.client.response.marketplace

import com.google.gson.reflect.TypeToken
import us.cylevik.client.gson.gson

fun RideGroupResponse.removeRideClone(tripId: Int): RideGroupResponse {
    // Deep copy through a JSON round trip
    val new_response =
            gson.fromJson<RideGroupResponse>(
                    gson.toJson(this) ?: return this,
                    object : TypeToken<RideGroupResponse>() {}.type
            ) ?: return this
    // Each group is copied again by RideGroup.removeRideClone, and only its filtered rides are
    // kept, so a group with null rides gets an empty list.
    new_response.rideGroups?.forEach { ride_group ->
        ride_group.rides = ride_group.removeRideClone(tripId = tripId).rides
    }
    return new_response
}
