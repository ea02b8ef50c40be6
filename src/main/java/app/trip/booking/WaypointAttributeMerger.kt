/*
 * Reconciles a new list of waypoint attributes with a trip's existing waypoints.
 * assignPassengerIds first adds or updates entries from the session's passengers per location.
 * mergeAttributes then copies the ids of existing waypoints onto entries with the same place id
 * and appends deletion markers for existing places that are gone. Both methods change the list
 * passed in and return that same list, or return it untouched when a required input is null.
 */
package app.trip.booking

import session.BookingSession
import app.extensions.intOrZero
import us.cylevik.client.data.SimpleLocation
import us.cylevik.client.data.SimpleWaypointAttribute
import us.cylevik.client.data.Waypoint

object WaypointAttributeMerger {
    fun mergeAttributes(
        newAttributes: MutableList<SimpleWaypointAttribute>?,
        existingAttributes: List<Waypoint>?,
        state: BookingSession?
    ): MutableList<SimpleWaypointAttribute>? {
        if (existingAttributes == null || newAttributes == null) return newAttributes

        // Passengers are assigned before ids are copied, so entries appended for new locations
        // also pick up a matching existing id.
        var merged = assignPassengerIds(newAttributes, existingAttributes, state)
        merged?.forEach { wp ->
            val placeId = wp.location?.placeId
            if (placeId != null) {
                val index = TripStateHelper.indexOfWaypoint(placeId, existingAttributes)
                if (index != -1) {
                    wp.id = existingAttributes[index].id
                }
            }
        }

        // Existing waypoints whose place is no longer present are marked for deletion
        existingAttributes.forEach { existing ->
            val placeId = existing.location?.placeId
            // Runs after the id pass, so the appended markers are never matched again; existing
            // waypoints without a place id are never marked.
            if (placeId != null && TripStateHelper
                    .indexOfAttributePlaceId(placeId, merged) == -1 && merged != null
            ) {
                merged.add(SimpleWaypointAttribute.markForDeletion(existing.id.intOrZero()))
            }
        }
        return merged
    }

    fun assignPassengerIds(
        newAttributes: MutableList<SimpleWaypointAttribute>?,
        existingAttributes: List<Waypoint>?,
        state: BookingSession?
    ): MutableList<SimpleWaypointAttribute>? {
        if (existingAttributes == null || newAttributes == null || state == null) return newAttributes
        val locationPassengerMap = TripStateHelper.getPassengersByLocation(state) ?: return newAttributes
        // Adds an attribute for each location not yet present, otherwise updates its passenger ids
        for (waypointLocation in locationPassengerMap.keys) {
            // For example, with a new list [A] and a map holding places A and B, A's passenger ids
            // are replaced and a new entry for B is appended, giving [A, B].
            val index = TripStateHelper.indexOfAttributePlaceId(
                waypointLocation?.location?.placeId,
                newAttributes
            )
            val passengerIds = TripStateHelper
                .getPassengerIds(locationPassengerMap[waypointLocation])
            if (index == -1) {
                newAttributes.add(
                    SimpleWaypointAttribute(
                        false,
                        waypointLocation?.instructions,
                        passengerIds,
                        SimpleLocation(waypointLocation?.location?.placeId)
                    )
                )
            } else {
                newAttributes[index].passengerIds = passengerIds
            }
        }
        return newAttributes
    }
}
