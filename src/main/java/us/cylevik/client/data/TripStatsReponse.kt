/*
 * Holds a trip's stats as before and after pairs of ETA minutes, ETA miles and time gap, along
 * with penalties, fare penalty and a score; every field may be null.
 */
package us.cylevik.client.data

class TripStatsReponse (
        val beforeEtaMinutes: Double?,
        val beforeEtaMiles: Double?,
        val beforeTimeGapMinutes: Double?,
        val afterEtaMinutes: Double?,
        val afterEtaMiles: Double?,
        val afterTimeGapMinutes: Double?,
        val qualifications: Boolean?,
        val penaltyGapBefore: Double?,
        val penaltyEtaBefore: Double?,
        val penaltyGapAfter: Double?,
        val penaltyEtaAfter: Double?,
        val penaltyFare: Double?,
        val score: Double?
)
