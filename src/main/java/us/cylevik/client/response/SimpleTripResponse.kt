/*
 * Holds one trip's id, start and end times and claimability state, which
 * SeriesResponse.futureClaimableRides checks.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClaimabilityState

class SimpleTripResponse(
        val tripUuid: String?,
        val startsAt: DateTime?,
        val endsAt: DateTime?,
        val claimabilityState: ClaimabilityState?
)
