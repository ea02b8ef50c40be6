/*
 * Both entry points match each attribute's place id to a waypoint and copy that waypoint's id onto
 * the attribute. The update path then appends removal marks for the waypoints left over.
 */
package helper

import app.trip.booking.TripStateHelper
import session.BookingSession
import us.cylevik.client.data.SimpleWaypointAttribute
import us.cylevik.client.data.Waypoint

/**
 * Links the waypoint attributes built from a draft to the waypoints of the trip being changed
 * (same place: the attribute takes the waypoint's id), so the server updates them in place.
 */
object TripAttributeBuilder {

    /** For a trip update: linked attributes, plus a removal mark for each waypoint no attribute keeps. */
    fun build(attributes: MutableList<SimpleWaypointAttribute>?, waypoints: List<Waypoint>?, session: BookingSession?): List<SimpleWaypointAttribute>? {
        // Works on a copy, so the marks do not grow the caller's list, though the ids were already
        // written onto the caller's attributes.
        val linked = buildForInactive(attributes, waypoints, session)?.toMutableList() ?: return null
        waypoints?.forEach { waypoint ->
            val id = waypoint.id
            // Example: with waypoints 5 and 8 and one attribute matching 5, that attribute takes
            // id 5 and 8 gets a removal mark; waypoints without an id are skipped.
            if (id != null && linked.none { it.id == id }) linked.add(SimpleWaypointAttribute.markForDeletion(id))
        }
        return linked
    }

    /** For an estimate: the attributes linked to the trip's waypoints, none removed. */
    fun buildForInactive(attributes: MutableList<SimpleWaypointAttribute>?, waypoints: List<Waypoint>?, session: BookingSession?): List<SimpleWaypointAttribute>? {
        attributes ?: return null
        waypoints ?: return attributes
        for (attribute in attributes) {
            val index = TripStateHelper.indexOfWaypoint(attribute.location?.placeId, waypoints)
            // An attribute with no matching waypoint keeps whatever id it already had.
            if (index >= 0) attribute.id = waypoints[index].id
        }
        return attributes
    }
}
