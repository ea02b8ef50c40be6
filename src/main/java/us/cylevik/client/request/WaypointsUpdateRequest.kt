/*
 * Nests the waypoint list inside a TripWrapper stored in a private trip property. A null list is
 * passed through unchanged.
 */
package us.cylevik.client.request

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.WaypointsAttribute

class WaypointsUpdateRequest(waypoints: List<WaypointsAttribute>?) : ClientObject() {
    private val trip: TripWrapper = TripWrapper(waypoints)

    class TripWrapper(private val waypointsAttributes: List<WaypointsAttribute>?) : ClientObject()
}
