/*
 * Copies a ContactToEdit field for field into a ContactEntry, keeping uuid and uniqueId so that
 * ContactsAdapter.addItem can replace the existing row.
 */
package contacts

import app.contact.model.ContactEntry
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model.ContactToEdit

/** The contact-list row of a contact coming back from the contact editor. */
object ContactItemFactory {
    fun create(contact: ContactToEdit) = ContactEntry(
        contact.firstName, contact.lastName, contact.phoneNumber, contact.uuid, contact.organizerId, contact.passengerId, contact.uniqueId
    )
}
