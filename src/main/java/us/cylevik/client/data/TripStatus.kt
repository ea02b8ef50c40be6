/*
 * Holds a trip's waypoints and last location; both setters are private.
 */
package us.cylevik.client.data

import us.cylevik.client.events.data.LocationUpdate

class TripStatus : ClientObject() {
    var waypoints: List<Waypoint>? = null
        private set
    var lastKnownCoordinate: LocationUpdate? = null
        private set
}
