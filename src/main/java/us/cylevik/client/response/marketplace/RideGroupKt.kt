/*
 * Returns a copy of a ride group without the rides of one trip, and leaves the receiver unchanged.
 */
package us.cylevik.client.response.marketplace

import com.google.gson.reflect.TypeToken
import us.cylevik.client.gson.gson

/**
 * If the round trip yields null, the original group comes back unfiltered.
 */
fun RideGroup.removeRideClone(tripId: Int): RideGroup {
    // Deep copy through a JSON round trip
    val ride_group =
            gson.fromJson<RideGroup>(
                    gson.toJson(this) ?: return this,
                    object : TypeToken<RideGroup>() {}.type
            ) ?: return this
    val rides_new: MutableList<Ride> = mutableListOf()
    ride_group.rides?.forEach { ride ->
        if (ride.tripId == null || ride.tripId != tripId) {
            rides_new.add(ride)
        }
    }
    // A copy whose rides were null ends up with an empty list, not null.
    ride_group.rides = rides_new
    return ride_group
}
