/*
 * Wraps one SimpleTrip, built by one of two setters; each replaces any trip set earlier.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class SimpleTripCreationRequest : ClientObject() {
    var trip: SimpleTrip? = null
        private set

    /**
     * Builds a trip with the template attributes. ignoreDriverConflict stays false, and
     * treatAsPickup is null because the constructor is passed null.
     */
    fun setRepeatingTrip(
        anchorType: TimeAnchor?,
        anchorTime: DateTime?,
        waypointsAttributes: List<SimpleWaypointAttribute>?,
        optimizeRoute: Boolean?,
        tripTemplateAttributes: TripTemplateAttributes?
    ): SimpleTripCreationRequest {
        trip = SimpleTrip(anchorType, anchorTime, waypointsAttributes, null)
            .setOptimizeRoute(optimizeRoute)
            .setTripTemplateAttributes(tripTemplateAttributes)
        return this
    }

    /**
     * Builds a trip that honors ignoreDriverConflict, with a null flag stored as false, while the
     * template attributes stay null.
     */
    fun setTrip(
        anchorType: TimeAnchor?,
        anchorTime: DateTime?,
        waypointsAttributes: List<SimpleWaypointAttribute>?,
        optimizeRoute: Boolean?,
        ignoreDriverConflict: Boolean?
    ): SimpleTripCreationRequest {
        trip = SimpleTrip(anchorType, anchorTime, waypointsAttributes, null)
            .setOptimizeRoute(optimizeRoute)
            .setIgnoreDriverConflict(ignoreDriverConflict)
        return this
    }
}
