/*
 * Holds one recurring series of rides as nullable fields: schedule times as Joda DateTime values,
 * money amounts as whole cents, distances and durations as doubles, and the series' individual
 * trips as SimpleTripResponse items. The futureClaimableRides extension reads that trips list to
 * tell whether any trip in the series can be claimed later.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClaimabilityState
import us.cylevik.client.data.ClientObject
import us.cylevik.client.response.marketplace.CommuteOrigin
import us.cylevik.client.response.marketplace.RideBanner
import us.cylevik.client.response.marketplace.RideTag
import us.cylevik.client.response.marketplace.RideWaypoint
import us.cylevik.client.response.pcdPlus.PcdPlusEarnings
import us.cylevik.client.response.series.ProgramType

/**
 * trips, claimRateStats and driverStanding are var, so they can be replaced after construction,
 * and futureClaimableRides reads whatever trips holds at call time.
 */
class SeriesResponse(val tripTemplateUuid: String?,
                     val title: String?,
                     val overviewPolyline: String?,
                     val startsAt: DateTime?,
                     val endsAt: DateTime?,
                     val upcomingTripStartsAt: DateTime?,
                     val finalTripEndsAt: DateTime?,
                     val estimatedEarningsCents: Int?,
                     val estimatedWeeklyEarningsCents: Int?,
                     val repeatingDays: List<String>?,
                     val estimatedRideMiles: Double?,
                     val estimatedRideMinutes: Double?,
                     val estimatedCommuteMiles: Double?,
                     val estimatedCommuteMinutes: Double?,
                     val commuteOrigin: CommuteOrigin?,
                     val timeZoneName: String?,
                     val requiredBoosterSeats: Int?,
                     val tags: List<RideTag>?,
                     val orderedWaypoints: List<RideWaypoint>?,
                     var trips: List<SimpleTripResponse>?,
                     var claimRateStats: SeriesStats?,
                     var driverStanding: String?,
                     val banner: RideBanner?,
                     val programType: ProgramType?,
                     val boostAmountCents: Int?,
                     val pcdPlus: PcdPlusEarnings?) : ClientObject() {
}

/**
 * Null or empty trips yields false, and a trip whose state is null never matches; for example,
 * states [null, CLAIMABLE_LATER] give true.
 */
fun SeriesResponse.futureClaimableRides() : Boolean {
    return this.trips?.any { it.claimabilityState == ClaimabilityState.CLAIMABLE_LATER } ?: false
}
