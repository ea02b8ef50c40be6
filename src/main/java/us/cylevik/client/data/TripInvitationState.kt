/*
 * Converts invitation states to and from their lowercase names.
 */
package us.cylevik.client.data

import java.util.Locale

enum class TripInvitationState {
    PENDING, CANCELED, ACCEPTED, REJECTED, EXPIRED;

    override fun toString(): String {
        return super.toString().lowercase(Locale.US)
    }

    companion object {
        /**
         * Unlike TimeAnchor, matching is exact and case-sensitive: "accepted" returns ACCEPTED,
         * but "Accepted" or null returns null. Every toString result still round-trips.
         */
        @JvmStatic
        fun fromString(state: String?): TripInvitationState? {
            if (state != null) {
                when (state) {
                    "accepted" -> return ACCEPTED
                    "expired" -> return EXPIRED
                    "pending" -> return PENDING
                    "rejected" -> return REJECTED
                    "canceled" -> return CANCELED
                }
            }
            return null
        }
    }
}
