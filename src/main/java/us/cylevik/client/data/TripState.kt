/*
 * Converts each of the twelve trip states to its lowercase, underscore-separated name and back.
 * toString and fromString pair up one to one, so fromString(state.toString()) returns the same
 * constant for every state.
 */
package us.cylevik.client.data

import kotlin.jvm.JvmStatic

enum class TripState {
    INACTIVE,
    UNCLAIMED,
    CLAIMED,
    CHECKED_IN,
    IN_PROGRESS,
    WAITING,
    COMPLETE,
    CANCELED,
    PENDING_APPROVAL,
    REJECTED,
    AWAITING_CARPOOL_INVITATION_RESPONSES,
    IN_CART;

    /**
     * Each text is the constant name in lower case, so IN_PROGRESS gives "in_progress". A new
     * constant without a branch here stops this exhaustive when from compiling, but fromString
     * would quietly map its text to null.
     */
    override fun toString(): String {
        return when(this) {
            TripState.INACTIVE -> "inactive"
            TripState.UNCLAIMED -> "unclaimed"
            TripState.CLAIMED -> "claimed"
            TripState.CHECKED_IN -> "checked_in"
            TripState.IN_PROGRESS -> "in_progress"
            TripState.WAITING -> "waiting"
            TripState.COMPLETE -> "complete"
            TripState.CANCELED -> "canceled"
            TripState.PENDING_APPROVAL -> "pending_approval"
            TripState.REJECTED -> "rejected"
            TripState.AWAITING_CARPOOL_INVITATION_RESPONSES -> "awaiting_carpool_invitation_responses"
            TripState.IN_CART -> "in_cart"
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write TripState.fromString(...) without going through
         * Companion.
         */
        @JvmStatic
        fun fromString(tripState: String): TripState? {
            // Exact, case-sensitive match; unknown text, including "IN_PROGRESS", gives null
            // rather than throwing.
            return when (tripState) {
                "unclaimed" -> TripState.UNCLAIMED
                "in_progress" -> TripState.IN_PROGRESS
                "rejected" -> TripState.REJECTED
                "complete" -> TripState.COMPLETE
                "checked_in" -> TripState.CHECKED_IN
                "canceled" -> TripState.CANCELED
                "inactive" -> TripState.INACTIVE
                "pending_approval" -> TripState.PENDING_APPROVAL
                "claimed" -> TripState.CLAIMED
                "waiting" -> TripState.WAITING
                "awaiting_carpool_invitation_responses" -> TripState.AWAITING_CARPOOL_INVITATION_RESPONSES
                "in_cart" -> TripState.IN_CART
                else -> null
            }
        }
    }
}
