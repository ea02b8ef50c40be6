/*
 * Models one stop of a trip. It holds the stop's location, the account's saved locations, arrival
 * and departure times and windows, a no-show deadline, organizers, passengers and instructions.
 * Derived properties choose which location to use or show. Equality rests on id alone, and clone
 * makes a copy by serializing to JSON with the shared Gson instance and parsing it back. Fields
 * with private setters can be changed only inside this class.
 */
package us.cylevik.client.data

import androidx.collection.ArrayMap
import app.extensions.intOrZero
import us.cylevik.client.gson.GsonExtras
import org.joda.time.DateTime

/**
 * Note: equals() and hashCode() are based on [id]; without an id, a waypoint equals only itself.
 */
class Waypoint : PublicCloneable<Waypoint> {

    /**
     * Whether this waypoint is an anchor point
     */
    var anchor: Boolean? = false
    /**
     * The destination; may be null, see [locationOrAccountLocation]
     */
    var location: Location? = null
        get() = field

    /**
     * The account's destination(s)
     */
    var accountLocations: List<Location>? = null
        private set

    var actualArrivesAt: DateTime? = null
    var actualDepartsAt: DateTime? = null
    var arriveByMax: DateTime? = null
        private set
    var arriveByMin: DateTime? = null
        private set
    var createdAt: DateTime? = null
        private set
    var estimatedArrivesAt: DateTime? = null
    var id: Int? = null
    var instructions: String? = null
        private set
    var noShowDeadline: DateTime? = null
    var organizer: Organizer? = null
        private set
    var organizers: List<Organizer>? = null
        private set
    var passengers: List<Passenger>? = null

    var riderLocationInstructions: ArrayMap<String, String>? = null

    var slug: String? = null
        private set

    var waypointType: TimeAnchor? = null

    /**
     * Finds location in accountLocations using Location equality and returns the list's own
     * element. If there is no match it returns location itself. It returns null whenever
     * accountLocations is null, even if location is set. Example: the list [A, B] with location
     * equal to B returns the list's B.
     */
    val accountLocation: Location?
        get() {
            if (accountLocations != null) {
                val index = accountLocations!!.indexOf(location)
                return if (index >= 0) accountLocations!![index] else location
            }
            return null
        }

    /**
     * Prefers location; otherwise it takes the first account location. The result is null when
     * location is null and the list is null or empty.
     */
    val locationOrAccountLocation: Location?
        get() {
            if (location != null) return location

            return if (accountLocations != null) accountLocations!!.firstOrNull() else null
        }

    val isAnchor: Boolean
        get() = anchor != null && anchor!!

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Waypoint) {
            return false
        }
        // Two distinct waypoints with null ids are never equal.
        return id != null && other.id == id
    }

    /**
     * Built from [id] when set; otherwise from the other fields, as such a waypoint equals only itself.
     */
    override fun hashCode(): Int {
        // Equal ids give equal hashes, which keeps the contract with equals. Without an id, each
        // field below is folded in as 31 * result + its hash, with null counting as 0.
        if (id != null) return id!!.hashCode()
        var result = if (slug != null) slug!!.hashCode() else 0
        result = 31 * result + if (arriveByMin != null) arriveByMin!!.hashCode() else 0
        result = 31 * result + if (arriveByMax != null) arriveByMax!!.hashCode() else 0
        result = 31 * result + if (actualArrivesAt != null) actualArrivesAt!!.hashCode() else 0
        result = 31 * result + if (actualDepartsAt != null) actualDepartsAt!!.hashCode() else 0
        result = 31 * result + if (estimatedArrivesAt != null) estimatedArrivesAt!!.hashCode() else 0
        result = 31 * result + if (location != null) location!!.hashCode() else 0
        result = 31 * result + if (anchor != null) anchor!!.hashCode() else 0
        result = 31 * result + if (noShowDeadline != null) noShowDeadline!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        // Shows the address when both location and its address are set; otherwise it falls back to
        // the default Object text.
        return if (location != null && location!!.address != null) {
            location!!.address as String
        } else super.toString()
    }

    // Deep copy through a JSON round trip
    override fun clone(): Waypoint {
        // The copy holds only what the shared Gson instance writes and reads back. It equals the
        // original only when id is set.
        return GsonExtras.getGson().fromJson(GsonExtras.getGson().toJson(this), Waypoint::class.java)
    }

    fun hasAccountLocations(): Boolean {
        // True only for a non-null list with at least one element.
        return accountLocations != null && (accountLocations!!.size).intOrZero() > 0
    }

}
