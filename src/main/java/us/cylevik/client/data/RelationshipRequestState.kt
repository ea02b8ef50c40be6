/*
 * Lists the states of a relationship request with their lowercase wire strings, which toString
 * returns.
 */
package us.cylevik.client.data


enum class RelationshipRequestState(private val value: String) {

    PENDING_APPROVAL("pending_approval"),
    APPROVED("approved"),
    REJECTED("rejected");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matches case-insensitively, so "APPROVED" gives APPROVED; null or any unknown string
         * falls back to PENDING_APPROVAL.
         */
        @JvmStatic
        fun fromString(value: String?): RelationshipRequestState {
            val state = RelationshipRequestState.PENDING_APPROVAL
            if (value != null) {
                return when {
                    "pending_approval".equals(value, true) -> PENDING_APPROVAL
                    "approved".equals(value, true) -> APPROVED
                    "rejected".equals(value, true) -> REJECTED
                    else -> state
                }
            }
            return state
        }
    }
}
