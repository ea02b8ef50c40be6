/*
 * Holds one trip listing as a mutable object of nullable fields and derives times, distances and
 * states from them. The time helpers differ in which source they trust first. The getActualOr...
 * methods prefer recorded actual times, while the getPlannedOr... methods prefer the planned
 * route. compareTo orders listings by the planned-first start time. equals and hashCode treat
 * listings that share a slug or an id as the same.
 */
package us.cylevik.client.data

import us.cylevik.client.response.CancelRole
import us.cylevik.client.response.DriverEarningsInfo
import us.cylevik.client.response.DriverViewPermission
import us.cylevik.client.response.RegulatoryComplianceResponse
import us.cylevik.client.response.marketplace.RideTag
import org.joda.time.DateTime
import java.util.Arrays

/**
 * The class is open, but equals requires the exact same runtime class, so a subclass instance
 * never equals a plain TripListing.
 */
open class TripListing : Comparable<TripListing> {

    var vehicleSanitizedAt: DateTime? = null
    var stats: TripStatsReponse? = null

    /**
     * If true, the trip is in the current user's cart
     */
    var inCart: Boolean? = null

    /**
     * A list of marketplace ride tags
     */
    var tags: List<RideTag>? = null

    /**
     * Trip Opportunity Specific. Represents the state of the trip opportunity.
     */
    var tripOpportunityState: TripOpportunityState? = null

    fun isAcceptedTripOpportunity(): Boolean {
        return tripOpportunityState == TripOpportunityState.ACCEPTED
    }

    fun isDeclinedTripOpportunity(): Boolean {
        return tripOpportunityState == TripOpportunityState.DECLINED
    }

    fun isAvailableTripOpportunity(): Boolean {
        // A listing with no opportunity state is never available, and only QUEUED and SENT count
        // as available.
        val state = tripOpportunityState ?: return false
        return state == TripOpportunityState.QUEUED || state == TripOpportunityState.SENT
    }

    var plannedRoute: PlannedRoute? = null

    var bonusCents: Int? = null

    var slug: String? = null
    var id: Int? = null
    /**
     * True when any template link is present (template, attributes or id) or when repeatingTrip is
     * explicitly true; a null repeatingTrip counts as false.
     */
    val isRepeating: Boolean
        get() = tripTemplate != null || tripTemplateAttributes != null || tripTemplateId != null || repeatingTrip == true
    var repeatingTrip: Boolean? = null
    var actualCheckedInAt: DateTime? = null
    var actualEndsAt: DateTime? = null
    var actualStartsAt: DateTime? = null
    var tripOpportunity: Boolean? = null
    var userIsEmergencyContact: Boolean? = null
    var actualArrivesAt: DateTime? = null
    var claimedAt: DateTime? = null
    var boosterSeatRequirements: BoosterSeatRequirements? = null
    var canceledAt: DateTime? = null
    var cancellationDescription: String? = null

    /** Reason this user is being paid for cancelling this listing */
    var cancellationPayoutReason: String? = null
    var paymentEndsAt: DateTime? = null
    var paymentStartsAt: DateTime? = null
    var timeAnchor: TimeAnchor? = null
    var invitationResponseDeadline: DateTime? = null
    var tripTemplateId: Int? = null
    var tripTemplate: TripTemplate? = null
    var type: SerializedTripType? = null
    var tripTemplateAttributes: TripTemplateAttributes? = null
    var caregiverCancelRole: CancelRole? = null
    var waypoints: List<Waypoint>? = null
    var billingDetails: BillingDetails? = null
    var totalTimeForPaymentSeconds: Long? = null
    /**
     * Earnings default to 0 rather than null, so an absent value reads as zero.
     */
    var estimatedEarnings: Int = 0
    var actualEarnings: Int = 0
    var billingStartsAt: DateTime? = null
    var billingEndsAt: DateTime? = null
    var state: TripState? = null
    var uuid: String? = null
    var instructions: String? = null
    var driver: Driver? = null
    var driverViewPermission: DriverViewPermission? = null
    var driverNotDriving: Boolean? = null
    var claimable: Boolean? = null
    var updatedAt: DateTime? = null
    var timeZoneName: String? = null
    var driverCanCancel: Boolean? = null
    var earningsInfo: List<DriverEarningsInfo>? = null
    var driveMiles: Double? = null
    var driveMinutes: Int? = null
    var totalPlatformMiles: Double? = null
    var totalPlatformMinutes: Int? = null
    var requiredDriverQualifications: List<DriverQualification>? = null

    var regulatoryCompliance: RegulatoryComplianceResponse? = null
    var earningsDisclaimer: String? = null

    override fun compareTo(other: TripListing): Int {
        // Listings without a start time sort after those with one, so this returns 1 when only
        // this lacks one. Two listings without times compare as 0.
        val myTime = getPlannedOrActualStartTime() ?: return if (other.getPlannedOrActualStartTime() == null) 0 else 1
        val theirTime = other.getPlannedOrActualStartTime() ?: return -1
        return myTime.compareTo(theirTime)
    }

    fun isSameDate(trip: TripListing?): Boolean {
        return trip != null && isSameDate(trip.getActualOrEstimatedStart())
    }

    /**
     * Compares the year and day of year as each DateTime reports them in its own zone, so the same
     * day of year in different years gives false. A null date, or no start on this listing, also
     * gives false.
     */
    fun isSameDate(date: DateTime?): Boolean {
        if (date == null || getActualOrEstimatedStart() == null) {
            return false
        }
        val timeToCompare = getActualOrEstimatedStart()
        return timeToCompare != null && timeToCompare.year == date.year && timeToCompare.dayOfYear == date.dayOfYear
    }

    /**
     * Returns one more entry than there are legs: each leg's start, then the last leg's end, so
     * three legs give four times. Returns null when there are no legs.
     */
    fun legTimes(): List<DateTime?>? {
        val legs = getLegs()
        if (legs == null || legs.isEmpty()) {
            return null
        }

        val output = ArrayList<DateTime?>(legs.size + 1)
        for (i in legs.indices) {
            output.add((legs[i]).startsAt)
        }
        output.add((legs.last()).endsAt)

        return output
    }

    fun getActualArrivesAtOrStart(): DateTime? {
        return actualArrivesAt ?: getActualOrEstimatedStart()
    }

    /**
     * Only a PICK_UP anchor uses the start; any other anchor, including null, uses the end.
     */
    fun getActualOrEstimatedAnchorTime(): DateTime? {
        return if (timeAnchor == TimeAnchor.PICK_UP) {
            getActualOrEstimatedStart()
        } else {
            getActualOrEstimatedEnd()
        }
    }

    /**
     * Falls back from actualEndsAt to the planned route's end, and getActualOrEstimatedStart
     * follows the same order for starts.
     */
    fun getActualOrEstimatedEnd(): DateTime? {
        var actualOrEstimatedEnd: DateTime? = actualEndsAt
        if (actualOrEstimatedEnd == null) {
            val plannedRoute = plannedRoute
            if (plannedRoute != null) {
                actualOrEstimatedEnd = plannedRoute.endsAt
            }
        }
        return actualOrEstimatedEnd
    }

    fun getActualOrEstimatedStart(): DateTime? {
        var startsAt: DateTime? = actualStartsAt
        if (startsAt == null) {
            val plannedRoute = plannedRoute
            if (plannedRoute != null) {
                startsAt = plannedRoute.startsAt
            }
        }
        return startsAt
    }

    fun getLegs(): List<Leg>? {
        val plannedRoute = plannedRoute
        return plannedRoute?.legs
    }

    fun getOverviewPolyline(): String? {
        val plannedRoute = plannedRoute
        return plannedRoute?.overviewPolyline
    }

    /**
     * Converts meters to miles, so 1609.344 meters times 0.000621371 gives about 1.0 mile. Returns
     * null when the route or its distance is missing.
     */
    fun totalMiles(): Double? {
        val mtrs = totalMeters()
        return if (mtrs != null) {
            (0.000621371 * mtrs)
        } else null
    }

    fun getPlannedEndsAt(): DateTime? {
        val plannedRoute = plannedRoute
        return plannedRoute?.endsAt
    }

    /**
     * This is the reverse priority of getActualOrEstimatedEnd: the planned end wins over
     * actualEndsAt.
     */
    fun getPlannedOrActualEnd(): DateTime? {
        val returnedEndsAt = plannedRoute?.endsAt
        return returnedEndsAt ?: actualEndsAt
    }

    /**
     * Because compareTo uses this, ordering follows the planned start even once an actual start is
     * recorded.
     */
    fun getPlannedOrActualStartTime(): DateTime? {
        val returnedStartsAt = plannedRoute?.startsAt
        return returnedStartsAt ?: actualStartsAt
    }

    fun getPlannedStartsAt(): DateTime? {
        val plannedRoute = plannedRoute
        return plannedRoute?.startsAt
    }

    fun hasDriver(): Boolean {
        return driver != null
    }

    /**
     * Gives 0 for every listing, since equals matches on either slug or id alone.
     */
    override fun hashCode(): Int = 0

    /**
     * A match on either the non-null slug or the non-null id is enough. Listings with null slug
     * and null id equal only themselves.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (other !is TripListing) return false

        val sameSlug = this.slug != null && slug == other.slug
        val sameId = this.id != null && id == other.id

        return sameSlug || sameId
    }

    /**
     * Only CHECKED_IN, WAITING and IN_PROGRESS count as started, and a null state gives false.
     */
    fun wasStarted(): Boolean {
        return state == TripState.CHECKED_IN
                || state == TripState.WAITING
                || state == TripState.IN_PROGRESS
    }

    fun totalMeters(): Float? {
        val plannedRoute = plannedRoute
        return plannedRoute?.totalDistance
    }

    fun totalMinutes(): Float? {
        val plannedRoute = plannedRoute
        return plannedRoute?.totalTime
    }
}
