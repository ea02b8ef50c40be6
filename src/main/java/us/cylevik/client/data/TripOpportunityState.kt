/*
 * Lists the states a trip opportunity can be in, each tied to a lowercase string. fromString maps
 * such a string back to its state, and toString returns it, so the two round-trip.
 */
package us.cylevik.client.data

enum class TripOpportunityState constructor(private val state: String) {
    QUEUED("queued"),
    SENT("sent"),
    ACCEPTED("accepted"),
    DECLINED("declined"),
    ETA_CONFLICTED("eta_conflicted"),
    CANCELED("canceled");



    companion object {
        /**
         * The match is exact and case-sensitive, so "Queued" or any unknown string gives null
         * rather than an exception.
         */
        @JvmStatic
        fun fromString(string: String): TripOpportunityState? {
            return when (string) {
                QUEUED.state -> QUEUED
                SENT.state -> SENT
                ACCEPTED.state -> ACCEPTED
                DECLINED.state -> DECLINED
                ETA_CONFLICTED.state -> ETA_CONFLICTED
                CANCELED.state -> CANCELED
                else -> null
            }
        }
    }

    override fun toString(): String {
        return state
    }
}
