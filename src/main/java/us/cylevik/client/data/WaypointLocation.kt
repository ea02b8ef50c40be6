/*
 * Pairs a location with instruction text and two flags. It can be built from another
 * WaypointLocation, from a Waypoint, or from plain values. The copy constructor and clone both
 * call Location.clone, while the Waypoint constructor keeps the waypoint's own Location reference.
 * pickupWaypoint starts as true; clone carries it over, but the copy constructor does not.
 * Equality and hashing depend on location alone.
 */
package us.cylevik.client.data

class WaypointLocation {

    var location: Location? = null
    var manuallyUpdatedInstructions = false
    var pickupWaypoint = true
    var instructions: String? = null

    constructor(waypointLocation: WaypointLocation?) {
        // A null source leaves the defaults: null location and instructions,
        // manuallyUpdatedInstructions false, pickupWaypoint true.
        if (waypointLocation == null) return
        // The location is cloned rather than shared with the source.
        location = waypointLocation.location?.clone()
        instructions = waypointLocation.instructions
        manuallyUpdatedInstructions = waypointLocation.manuallyUpdatedInstructions
    }

    constructor(waypoint: Waypoint?) {
        if (waypoint == null) {
            return
        }
        // Reads Waypoint.location directly, not locationOrAccountLocation. A waypoint that has
        // only account locations therefore gives a null location here.
        this.location = waypoint.location
        this.instructions = waypoint.instructions
    }

    constructor(location: Location?, instructions: String?) {
        this.location = location
        this.instructions = instructions
    }

    constructor(location: Location?, instructions: String?, manuallyUpdatedInstructions: Boolean) {
        this.location = location
        this.instructions = instructions
        this.manuallyUpdatedInstructions = manuallyUpdatedInstructions
    }

    fun clone(): WaypointLocation {
        val waypointLocation = WaypointLocation(location?.clone(), instructions, manuallyUpdatedInstructions)
        // Copied separately because no constructor takes pickupWaypoint.
        waypointLocation.pickupWaypoint = pickupWaypoint

        return waypointLocation
    }

    /**
     * Equal to itself, or with the exact class and a non-null location equal to the other's; instructions
     * and flags are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other != null && WaypointLocation::class.java == other.javaClass
                && other is WaypointLocation && this.location != null && this.location == (other as WaypointLocation?)!!.location
    }

    /**
     * Null when location is null.
     */
    val locationTimeZoneName: String?
            get() = location?.timeZoneName

    override fun hashCode(): Int {
        // Falls back to the identity hash when location is null, in line with equals, where such
        // instances equal only themselves.
        return if (location != null) location.hashCode() else super.hashCode()
    }

}
