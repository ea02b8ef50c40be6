package us.cylevik.client.data

import ap.o_2

enum class RelationshipRequestState(private val value: String) {

    PENDING_APPROVAL("pending_approval"),
    APPROVED("approved"),
    REJECTED("rejected");

    override fun toString(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun fromString(value: String?): RelationshipRequestState {
            val state = RelationshipRequestState.PENDING_APPROVAL
            if (value != null) {
                return when {
                    o_2.t("pending_approval", value, true) -> PENDING_APPROVAL
                    o_2.t("approved", value, true) -> APPROVED
                    o_2.t("rejected", value, true) -> REJECTED
                    else -> state
                }
            }
            return state
        }
    }
}
