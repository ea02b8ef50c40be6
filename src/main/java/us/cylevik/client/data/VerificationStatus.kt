/*
 * Verification outcomes, each with a lowercase string. Unlike UserState, parsing never yields
 * null.
 */
package us.cylevik.client.data

enum class VerificationStatus constructor(private var type: String)  {
    APPROVED("approved"),
    REJECTED("rejected"),
    PENDING("pending"),
    UNKNOWN("unknown");

    override fun toString(): String {
        return type
    }

    companion object {

        fun fromString(name: String?): VerificationStatus {
            // Null input maps straight to UNKNOWN.
            if (name == null) return VerificationStatus.UNKNOWN
            if (name.equals(VerificationStatus.APPROVED.toString(), ignoreCase = true))
                return VerificationStatus.APPROVED
            if (name.equals(VerificationStatus.REJECTED.toString(), ignoreCase = true))
                return VerificationStatus.REJECTED
            // Matching ignores case: "Approved" gives APPROVED. "unknown" and unrecognised text
            // such as "done" both reach the final fallback, UNKNOWN.
            return if (name.equals(VerificationStatus.PENDING.toString(), ignoreCase = true))
                VerificationStatus.PENDING
            else VerificationStatus.UNKNOWN
        }

    }

}
