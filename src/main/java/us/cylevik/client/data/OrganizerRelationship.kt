package us.cylevik.client.data

import kotlin.jvm.JvmStatic

/**
 * Relationships an organizer can have.
 */
enum class OrganizerRelationship(private val value: String) {

    MOM("Mom"),
    DAD("Dad");

    /**
     * Returns the display form, such as "Mom", not the constant name.
     */
    override fun toString(): String {
        return value
    }

    companion object {

        /**
         * Returns the OrganizerRelationship for a String equivalent.
         * @param value The raw organizer relationship.
         * @return The OrganizerRelationship for a String equivalent, MOM, if no valid relationship found.
         */
        @JvmStatic
        fun fromString(value: String?): OrganizerRelationship {
            if (value != null) {
                if ("mom".equals(value, ignoreCase = true)) {
                    return OrganizerRelationship.MOM
                } else if ("dad".equals(value, ignoreCase = true)) {
                    return OrganizerRelationship.DAD
                }
            }

            // Null or any other text, including "Father", falls back to MOM rather than failing.
            return OrganizerRelationship.MOM
        }
    }
}
