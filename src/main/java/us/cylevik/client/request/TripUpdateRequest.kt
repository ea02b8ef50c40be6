/*
 * Builds its trip data from the seven-argument TripInfo constructor, so carpool and
 * inviteesMayAddWaypoints are always null. The shorter constructor passes null template
 * attributes.
 */
package us.cylevik.client.request

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.data.WaypointsAttribute

class TripUpdateRequest(tripTemplateAttributes: TripTemplateAttributes?, timeAnchor: TimeAnchor?, date: DateTime?, attributes: List<WaypointsAttribute>?, coupon: String?, optimizeRoute: Boolean?, ignoreDriverConflict: Boolean?)
    : ClientObject() {
    /**
     * Private with no getter, so it cannot be read after construction.
     */
    private val trip: TripInfo = TripInfo(tripTemplateAttributes, timeAnchor, date, attributes, coupon, optimizeRoute, ignoreDriverConflict)

    constructor(timeAnchor: TimeAnchor?, date: DateTime?, attributes: List<WaypointsAttribute>?, coupon: String?, optimizeRoute: Boolean?, ignoreDriverConflict: Boolean?)
            : this(null, timeAnchor, date, attributes, coupon, optimizeRoute, ignoreDriverConflict)
}
