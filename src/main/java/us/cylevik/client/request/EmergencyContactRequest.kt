/*
 * Builds an emergency contact payload only through two factories: createRequest leaves id null,
 * and updateRequest fills it in.
 */
package us.cylevik.client.request

import androidx.annotation.Keep
import us.cylevik.client.data.EmergencyContact

class EmergencyContactRequest private constructor(
    @field:Keep private var emergencyContact: EmergencyContact
) {
    /**
     * Keep stops the shrinker from removing or renaming this field, which nothing in the class
     * reads.
     */
    @Keep
    private var id: Int? = null

    /**
     * Delegates to the primary constructor for the contact, then sets the id.
     */
    private constructor(emergencyContactId: Int, emergencyContact: EmergencyContact) : this(emergencyContact) {
        id = emergencyContactId
    }

    companion object {
        fun createRequest(emergencyContact: EmergencyContact): EmergencyContactRequest =
            EmergencyContactRequest(emergencyContact)

        fun updateRequest(
            emergencyContactId: Int,
            emergencyContact: EmergencyContact
        ): EmergencyContactRequest =
            EmergencyContactRequest(emergencyContactId, emergencyContact)
    }
}
