/*
 * Models one leg between start and end locations or waypoints, with timing, distance and duration;
 * legs sort by their position.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class Leg : ClientResource(), Comparable<Leg> {
    var startLoc: Int? = null
    var startsAt: DateTime? = null
    var arrivesAt: DateTime? = null
        private set
    var departsAt: DateTime? = null
    var endLoc: Int? = null
    var endsAt: DateTime? = null
    var startWaypointId: Int? = null
    var endWaypointId: Int? = null
    var arrivesAtMax: DateTime? = null
        private set
    var distance: Int? = null
        private set
    var duration: Double? = null
        private set
    var position: Int? = null
        private set

    /**
     * Compares positions when both legs have one. A leg with a position sorts after one without
     * (returns 1), and a leg without a position always returns -1, even when the other leg also
     * lacks one.
     */
    override operator fun compareTo(other: Leg): Int {
        val thisPosition = position
        if (thisPosition != null) {
            val rhsPosition = other.position
            if (rhsPosition != null) {
                return thisPosition.compareTo(rhsPosition)
            } else {
                return 1
            }
        }
        return -1
    }
}
