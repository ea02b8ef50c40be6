/*
 * Maps invitation type strings to constants, and toString returns the text each constant stores.
 */
package us.cylevik.client.response

enum class InvitationType(private var type: String) {

    EMERGENCY_CONTACT("emergency_contact"),
    CARE_GIVER("caregiver"),
    UNKNOWN("unknown"),

    ;

    override fun toString(): String {
        return type
    }

    companion object {

        fun fromString(name: String?): InvitationType {
            if (name == null)
                return UNKNOWN
            // Comparison ignores case, so "Caregiver" and "CAREGIVER" both give CARE_GIVER.
            if (name.equals("emergency_contact", ignoreCase = true))
                return EMERGENCY_CONTACT
            if (name.equals("caregiver", ignoreCase = true))
                return CARE_GIVER
            // Any other text is written onto the one shared UNKNOWN constant, so
            // UNKNOWN.toString() then returns that text.
            UNKNOWN.type = name
            return UNKNOWN
        }
    }
}
