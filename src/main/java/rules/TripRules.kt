/*
 * Keeps one process-wide set of trip ids. resolveRole must run on a trip before
 * isEmergencyContactTrip can report it, and a later call updates the answer.
 */
package rules

import app.location2.TripWaypoints
import us.cylevik.client.data.Trip
import us.cylevik.client.response.OrganizerRole

/** The organizer's role on each trip the rows resolve: the trips on which every rider is one the organizer only monitors. */
object TripRules {
    private val emergencyContactTripIds = mutableSetOf<Int>()

    fun resolveRole(trip: Trip) {
        val id = trip.id ?: return
        val roles = TripWaypoints.getAllPassengers(trip).map { it.organizerRole }
        // The id is added when every rider is monitored; no riders or any other role removes it.
        if (roles.isNotEmpty() && roles.all { it == OrganizerRole.MONITORING }) emergencyContactTripIds.add(id)
        else emergencyContactTripIds.remove(id)
    }

    fun isEmergencyContactTrip(id: Int?): Boolean = id in emergencyContactTripIds
}
