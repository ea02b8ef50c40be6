/*
 * Describes one ride offer with its times, earnings, distances, route and lock state.
 */
package us.cylevik.client.response.marketplace

import org.joda.time.DateTime

import us.cylevik.client.data.TripState

/**
 * Every field is nullable. removeRideClone keeps any Ride whose tripId is null, so only rides with
 * a matching tripId are dropped. The earnings fields are Int counts of cents, so 1250 stands for
 * 12.50. The base and bonus amounts are kept apart from the total. Distances and minutes are
 * Doubles, and commuteOrigin tells where the commute figures start.
 */
class Ride(
    val tripId: Int?,
    val tripSlug: String?,
    val tripUuid: String?,
    val tripTemplateUuid: String?,
    val title: String?,
    val subtitle: String?,
    val overviewPolyline: String?,
    val estimatedEarningsCents: Int?,
    val estimatedBaseEarningsCents: Int?,
    val estimatedBonusEarningsCents: Int?,
    val startsAt: DateTime?,
    val endsAt: DateTime?,
    val tripOpportunity: Boolean?,
    val timeZoneName: String?,
    val estimatedRideMiles: Double?,
    val estimatedRideMinutes: Double?,
    val estimatedCommuteMiles: Double?,
    val estimatedCommuteMinutes: Double?,
    val commuteOrigin: CommuteOrigin?,
    val sellingPoints: List<String>?,
    val banner: RideBanner?,
    val tags: List<RideTag>?,
    val orderedWaypoints: List<RideWaypoint>?,
    val lockedInfo: List<LockedInfo>?,
    val score: Double?,
    val state: TripState?,
    val promotionUuids: List<String>?,
    val showCrossSellSeriesView: Boolean?,
)
