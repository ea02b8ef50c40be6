package us.cylevik.client.response.marketplace

import com.google.gson.reflect.TypeToken

import us.cylevik.client.gson.GsonExtras

/*
Makes a copy/clone of the `ExpandedRideGroupResponse` without the rides whose trip id
equals [tripId].
 */
fun ExpandedRideGroupResponse.removeRideClone(tripId: Int): ExpandedRideGroupResponse {
    // Deep copy through a Gson round trip
    val clone = GsonExtras.gson.toJson(this)
        .takeIf {
            // If serialization yields null, the receiver is returned unchanged instead of a copy.
            it != null
        }?.let {
            GsonExtras.gson.fromJson<ExpandedRideGroupResponse>(
                it,
                object : TypeToken<ExpandedRideGroupResponse>() {}.type
            )
        } ?: return this

    // Rides with a null tripId are always kept. A null trips list becomes an empty list.
    val newTrips = mutableListOf<Ride>()

    clone.trips?.forEach { ride ->
        if (ride.tripId == null || ride.tripId != tripId) {
            newTrips.add(ride)
        }
    }

    // Only the clone is changed. The receiver's trips list is left as it was.
    clone.trips = newTrips

    return clone
}
