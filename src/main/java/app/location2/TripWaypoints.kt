/*
 * Reads a trip's stops and the riders on them. orderedWaypoints sorts the stops by estimated
 * arrival, then planned arrival, and puts stops with neither last. The rider lists build on that
 * order and keep each rider's first appearance. templateToAttributes turns a template's seven day
 * flags into Calendar weekday numbers for the booking screens.
 */
package app.location2

import android.content.Context
import app.core.AppPreferenceStore
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripTemplate
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.data.Waypoint
import java.util.Calendar

/**
 * A trip's stops and the riders on them.
 */
object TripWaypoints {

    /** The stops in the order the ride reaches them (estimated, else planned, arrival). */
    @JvmStatic
    fun orderedWaypoints(trip: Trip?): List<Waypoint> =
        trip?.waypoints.orEmpty().sortedBy { it.estimatedArrivesAt?.millis ?: it.arriveByMin?.millis ?: Long.MAX_VALUE }

    /** Every rider on the trip once, in stop order. */
    @JvmStatic
    fun passengersOnTrip(trip: Trip?): List<Passenger> =
        orderedWaypoints(trip).flatMap { it.passengers.orEmpty() }.distinctBy { it.id ?: it }

    /**
     * Gives the same list as passengersOnTrip.
     */
    @JvmStatic
    fun getAllPassengers(trip: Trip?): List<Passenger> = passengersOnTrip(trip)

    /** The riders on stops that the signed-in organizer set up. */
    @JvmStatic
    fun passengersForUser(trip: Trip?, context: Context?): List<Passenger> {
        // With no organizer stored in the preferences, the result is empty rather than every
        // rider.
        val organizerId = AppPreferenceStore.getOrganizer(context)?.id ?: return emptyList()
        // Riders with an id are deduplicated by id; a rider without one is compared as an object.
        return orderedWaypoints(trip).filter { it.organizer?.id == organizerId }
            .flatMap { it.passengers.orEmpty() }.distinctBy { it.id ?: it }
    }

    /**
     * Takes the first anchor in the stored order, not in arrival order.
     */
    @JvmStatic
    fun findAnchorWaypoint(trip: Trip?): Waypoint? = trip?.waypoints?.firstOrNull { it.isAnchor }

    @JvmStatic
    fun getAnchoredWaypoints(trip: Trip?): List<Waypoint>? = trip?.waypoints?.filter { it.isAnchor }

    @JvmStatic
    fun getUnanchoredWaypoints(trip: Trip?): List<Waypoint>? = trip?.waypoints?.filter { !it.isAnchor }

    /** The next stop the driver has not reached yet. */
    @JvmStatic
    fun firstUnstartedWaypoint(trip: Trip?): Waypoint? = orderedWaypoints(trip).firstOrNull { it.actualArrivesAt == null }

    /**
     * A null trip or a missing lead organizer gives false.
     */
    @JvmStatic
    fun isLeadOrganizer(organizerId: Int, trip: Trip?): Boolean = trip?.leadOrganizer?.id == organizerId

    /** A series' days and dates, as the booking screens edit them. */
    @JvmStatic
    fun templateToAttributes(template: TripTemplate?, timeZoneName: String?): TripTemplateAttributes? {
        template ?: return null
        // Pairs each flag with its Calendar constant and keeps the set ones, so Monday and
        // Wednesday give [2, 4] in Sunday-first order.
        val days = listOf(
            template.sunday to Calendar.SUNDAY, template.monday to Calendar.MONDAY, template.tuesday to Calendar.TUESDAY,
            template.wednesday to Calendar.WEDNESDAY, template.thursday to Calendar.THURSDAY,
            template.friday to Calendar.FRIDAY, template.saturday to Calendar.SATURDAY
        ).filter { it.first }.map { it.second }
        return TripTemplateAttributes().apply {
            startDate = template.startDate
            endDate = template.endDate
            // A zone passed in takes priority over the template's own zone.
            setDays(days)
        }.withTimeZoneName(timeZoneName ?: template.timeZoneName)
    }
}
