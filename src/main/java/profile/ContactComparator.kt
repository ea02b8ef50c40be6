/*
 * Names that differ only in case or surrounding spaces match, and phones compare as digits only,
 * so (555) 111-2222 equals 555.111.2222. Both parts must match.
 */
package profile

import app.map.removeNonDigits
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model.ContactToEdit
import com.teltanix.hsd_android_v2.addEditRider.newFlow.model.EditedContact

/** Two contacts are the same person when the names match (trimmed, any case) and the phone digits match. */
object ContactComparator {
    fun matches(existing: EditedContact, contact: ContactToEdit): Boolean =
        existing.firstname.trim().equals(contact.firstName.trim(), true) &&
            existing.lastname.trim().equals(contact.lastName.trim(), true) &&
            existing.phoneNumber.removeNonDigits().toString() == contact.phoneNumber.removeNonDigits().toString()
}
