package us.cylevik.client.data

import org.joda.time.DateTime

class HistoryTripListing(
    val slug: String? = null,
    val actualEarnings: Int? = null,
    val estimatedEarnings: Int? = null,
    val cancellationPercentPayout: Int? = null,
    val cancellationPayoutReason: String? = null,
    val cancellationDescription: String? = null,
    val canceledAt: DateTime? = null,
    var claimedAt: DateTime? = null,
    val checkedInAt: DateTime? = null,
    val actualStartsAt: DateTime? = null,
    val paymentEndsAt: DateTime? = null,
    val paymentStartsAt: DateTime? = null,
    val repeatingTrip: Boolean? = null,
    val state: TripState? = null,
    val timeAnchor: TimeAnchor? = null,
    val timeZoneName: String? = null,
    val totalDistance: Double? = null,
    val bonusCents: Int? = null,
    val orderedWaypoints: List<HistoryWaypoint>? = null)
    : ClientResource(), Comparable<HistoryTripListing> {

    // Planned arrival at the first waypoint, else its actual arrival
    fun getPlannedOrActualStartsAt(): DateTime? {
        // Only the first waypoint is looked at; a null or empty list gives null.
        val waypoint: HistoryWaypoint? = orderedWaypoints?.firstOrNull()
        waypoint?.plannedArrivedAt?.let {
            return it
        }

        // Used only when the planned arrival is null; it can be null too.
        return waypoint?.actualArrivedAt
    }

    /**
     * Listings without a start time sort after dated ones. Two undated listings compare as
     * equal to each other.
     */
    override fun compareTo(other: HistoryTripListing): Int {
        // If this listing has no start time, it compares as greater than a dated one, equal to an undated one.
        val meDate: DateTime = getPlannedOrActualStartsAt()
            ?: return if (other.getPlannedOrActualStartsAt() == null) 0 else 1
        // Reached only when this listing has a date, so an undated other sorts after it.
        val otherDate: DateTime = other.getPlannedOrActualStartsAt() ?: return -1
        return meDate.compareTo(otherDate)
    }

    fun hasBonus(): Boolean {
        // Null or zero cents means no bonus; only a positive amount counts.
        return bonusCents != null && bonusCents > 0
    }
}
