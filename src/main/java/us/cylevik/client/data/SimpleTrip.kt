/*
 * Describes a trip to create: anchor type and time, waypoints and flags. Chainable setters cover
 * the options the constructor leaves out.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class SimpleTrip(
    var timeAnchor: TimeAnchor?,
    var anchorTime: DateTime?,
    var waypointsAttributes: List<SimpleWaypointAttribute>?,
    var treatAsPickup: Boolean?
) : ClientObject() {
    var carpool: Boolean? = null
    private var ignoreDriverConflict = false
    private var optimizeRoute = false
    private var tripTemplateAttributes: TripTemplateAttributes? = null
    /**
     * Null and false both store false; returning this lets SimpleTripCreationRequest chain setters
     * onto the constructor call.
     */
    fun setIgnoreDriverConflict(ignoreDriverConflict: Boolean?): SimpleTrip {
        this.ignoreDriverConflict = ignoreDriverConflict == true // default to false
        return this
    }

    fun setOptimizeRoute(optimizeRoute: Boolean?): SimpleTrip {
        this.optimizeRoute = optimizeRoute == true // default to false
        return this
    }

    /**
     * Stores the value as given, null included.
     */
    fun setTripTemplateAttributes(tripTemplateAttributes: TripTemplateAttributes?): SimpleTrip {
        this.tripTemplateAttributes = tripTemplateAttributes
        return this
    }
}
