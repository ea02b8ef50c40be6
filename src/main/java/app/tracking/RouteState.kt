package app.tracking

import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Waypoint

/** Where a ride stands: its next stop, that stop's place among the stops, and the ride's anchor. */
class RouteState(val waypoint: Waypoint?, val waypointCount: Int, val waypointIndex: Int, val timeAnchor: TimeAnchor)
