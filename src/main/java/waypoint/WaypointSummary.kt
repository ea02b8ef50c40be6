package waypoint

/** A ride's stops in two labels, e.g. "3 pickups" and "School". */
class WaypointSummary(val pickupInfo: String?, val dropoffInfo: String?)
