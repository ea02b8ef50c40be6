/*
 * Turns claimability strings into enum values in two ways: Gson reads them through the
 * SerializedName names, and fromString matches them by hand. toString gives back the same
 * lowercase string, so a value written out can be read back by either path.
 */
package us.cylevik.client.data

import com.google.gson.annotations.SerializedName as c_2

enum class ClaimabilityState(private val state: String) {
    @c_2("claimed_future") CLAIMED_FUTURE("claimed_future"),
    @c_2("claimed_past")    CLAIMED_PAST("claimed_past"),
    @c_2("not_claimed_past") NOT_CLAIMED_PAST("not_claimed_past"),
    @c_2("claimable_later") CLAIMABLE_LATER("claimable_later"),
    @c_2("claimable_exclusively") EXCLUSIVELY_CLAIMABLE("claimable_exclusively"),
    @c_2("claimable_by_all") CLAIMABLE_BY_ALL("claimable_by_all"),
    @c_2("not_claimable") NOT_CLAIMABLE("not_claimable"),
    /**
     * NONE has no SerializedName, so Gson matches it only by the constant name, while fromString
     * returns it as the fallback.
     */
    NONE("none");

    /**
     * True for past and future claims alike; claimable states such as CLAIMABLE_LATER return
     * false.
     */
    fun claimed(): Boolean {
        return(this == CLAIMED_PAST || this == CLAIMED_FUTURE)
    }

    /**
     * Only the two currently claimable states count, so CLAIMABLE_LATER returns false.
     */
    fun isClaimable(): Boolean {
        return(this == EXCLUSIVELY_CLAIMABLE || this == CLAIMABLE_BY_ALL)
    }

    override fun toString(): String {
        return state
    }

    companion object {
        fun fromString(value: String?): ClaimabilityState {
            // Null is replaced so the comparisons below can run, and it falls through to NONE.
            val nonnullClaimabilityState: String = if (value != null) value else ""

            // Case is ignored, so "CLAIMED_FUTURE" also maps to CLAIMED_FUTURE.
            if (nonnullClaimabilityState.equals("claimed_future", true)) {
                return CLAIMED_FUTURE
            } else if (nonnullClaimabilityState.equals("claimed_past", true)) {
                return CLAIMED_PAST
            } else if (nonnullClaimabilityState.equals("not_claimed_past", true)) {
                return NOT_CLAIMED_PAST
            } else if (nonnullClaimabilityState.equals("claimable_later", true)) {
                return CLAIMABLE_LATER
            } else if (nonnullClaimabilityState.equals("claimable_exclusively", true)) {
                return EXCLUSIVELY_CLAIMABLE
            } else if (nonnullClaimabilityState.equals("claimable_by_all", true)) {
                return CLAIMABLE_BY_ALL
            } else if (nonnullClaimabilityState.equals("not_claimable", true)) {
                return NOT_CLAIMABLE
            }

            // Any unmatched text, including "none" itself, ends up here.
            return NONE
        }
    }
}
