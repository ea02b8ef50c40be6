/*
 * normalize rewrites the rider in place, so a blank phone or e-mail and an empty contact list
 * become null before comparison. isDraft counts a new rider as started once any one field is set;
 * names and code word are non-null, so only their blankness counts.
 */
package profile

import com.teltanix.hsd_android_v2.addEditRider.newFlow.model.EditedRider

/** How the edit-rider screen tells whether the form holds changes. */
object RiderChangeChecks {
    /** Blank optional text and an empty contact list read as unset, so they compare equal to a missing value. */
    fun normalize(rider: EditedRider) {
        if (rider.phone.isNullOrBlank()) rider.phone = null
        if (rider.email.isNullOrBlank()) rider.email = null
        if (rider.contacts.isNullOrEmpty()) rider.contacts = null
    }

    /** A new rider is a draft once anything has been entered. */
    fun isDraft(rider: EditedRider): Boolean =
        rider.firstName.isNotBlank() || rider.lastName.isNotBlank() || rider.gender != null ||
            rider.birthday != null || !rider.phone.isNullOrBlank() || rider.codeWord.isNotBlank() ||
            !rider.contacts.isNullOrEmpty() || rider.image != null || !rider.email.isNullOrBlank()
}
