/*
 * Holds the trip fields of a request, all nullable. The constructors chain into the eight-argument
 * one, which fills the main fields, while the driverId/updatedAt constructor fills only those two.
 * equals compares every field except ignoreDriverConflict, so two objects that differ only in that
 * flag are equal. isSameTypeOfTrip compares a narrower set: template attributes, time anchor,
 * waypoints, invitees flag, carpool and optimizeRoute. It ignores coupon, anchorTime, driverId and
 * updatedAt.
 */
package us.cylevik.client.request

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.data.WaypointsAttribute
import us.cylevik.client.util.CopyUtils

internal class TripInfo : ClientObject {
    var tripTemplateAttributes: TripTemplateAttributes? = null
    var timeAnchor: String? = null
    var anchorTime: DateTime? = null
    var waypointsAttributes: List<WaypointsAttribute>? = null
    var coupon: String? = null
    var updatedAt: DateTime? = null
    var inviteesMayAddWaypoints: Boolean? = null
    var carpool: Boolean? = null
    var optimizeRoute: Boolean? = null
    var driverId: Int? = null
    var ignoreDriverConflict: Boolean? = false
    constructor(tripTemplateAttributes: TripTemplateAttributes?, timeAnchor: TimeAnchor?, date: DateTime?, attributes: List<WaypointsAttribute>?, coupon: String?, optimizeRoute: Boolean?, carpool: Boolean?, inviteesMayAddWaypoints: Boolean?) {
        this.tripTemplateAttributes = tripTemplateAttributes
        // Keeps the enum as its TimeAnchor.toString text, so equals compares strings. A null
        // anchor stays null.
        this.timeAnchor = if (timeAnchor == null) null else TimeAnchor.toString(timeAnchor)
        this.anchorTime = date
        this.waypointsAttributes = attributes
        this.coupon = coupon
        this.optimizeRoute = optimizeRoute
        this.carpool = carpool
        this.inviteesMayAddWaypoints = inviteesMayAddWaypoints
    }

    /**
     * Defaults apply when the trailing arguments are left out. For example, a five-argument call
     * gives optimizeRoute false and ignoreDriverConflict false, with carpool and
     * inviteesMayAddWaypoints null.
     */
    @JvmOverloads
    constructor(tripTemplateAttributes: TripTemplateAttributes?, timeAnchor: TimeAnchor?, date: DateTime?, attributes: List<WaypointsAttribute>?, coupon: String?, optimizeRoute: Boolean? = false, ignoreDriverConflict: Boolean? = false)
            : this(tripTemplateAttributes, timeAnchor, date, attributes, coupon, optimizeRoute, null, null, ignoreDriverConflict)

    /**
     * Runs the eight-argument constructor first, then overwrites the false default of
     * ignoreDriverConflict.
     */
    constructor(tripTemplateAttributes: TripTemplateAttributes?, timeAnchor: TimeAnchor?, date: DateTime?, attributes: List<WaypointsAttribute>?, coupon: String?, optimizeRoute: Boolean?, carpool: Boolean?, inviteesMayAddWaypoints: Boolean?, ignoreDriverConflict:Boolean?)
            : this(tripTemplateAttributes, timeAnchor, date, attributes, coupon, optimizeRoute, carpool, inviteesMayAddWaypoints) {
        this.ignoreDriverConflict = ignoreDriverConflict
    }

    /**
     * Every other field stays null here, except ignoreDriverConflict, which keeps its false
     * default.
     */
    constructor(driverId: Int, updatedAt: DateTime?){
        this.driverId = driverId
        this.updatedAt = updatedAt
    }

    /**
     * Lists are compared through isEqualList, and all other fields through isEqual.
     */
    override fun equals(other: Any?): Boolean {
        return other is TripInfo
                && CopyUtils.isEqual(tripTemplateAttributes, other.tripTemplateAttributes)
                && CopyUtils.isEqual(coupon, other.coupon)
                && CopyUtils.isEqual(timeAnchor, other.timeAnchor)
                && CopyUtils.isEqual(anchorTime, other.anchorTime)
                && CopyUtils.isEqualList(waypointsAttributes, other.waypointsAttributes)
                && CopyUtils.isEqual(inviteesMayAddWaypoints, other.inviteesMayAddWaypoints)
                && CopyUtils.isEqual(carpool, other.carpool)
                && CopyUtils.isEqual(optimizeRoute, other.optimizeRoute)
                && CopyUtils.isEqual(driverId, other.driverId)
                && CopyUtils.isEqual(updatedAt, other.updatedAt)
    }

    fun isSameTypeOfTrip(obj: Any?): Boolean {
        return obj is TripInfo
                && CopyUtils.isEqual(tripTemplateAttributes, obj.tripTemplateAttributes)
                && CopyUtils.isEqual(timeAnchor, obj.timeAnchor)
                && CopyUtils.isEqualList(waypointsAttributes, obj.waypointsAttributes)
                && CopyUtils.isEqual(inviteesMayAddWaypoints, obj.inviteesMayAddWaypoints)
                && CopyUtils.isEqual(carpool, obj.carpool)
                && CopyUtils.isEqual(optimizeRoute, obj.optimizeRoute)
    }
}
