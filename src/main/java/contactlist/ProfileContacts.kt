/*
 * Maps each edited contact, in order, to a contact-list entry, copying its names, phone number and
 * all four ids.
 */
package contactlist

import app.contact.model.ContactEntry
import com.teltanix.hsd_android_v2.addEditRider.newFlow.model.EditedContact

/** The rider's contacts as the contact list shows them. */
fun List<EditedContact>.toProfileContacts(): List<ContactEntry> = map {
    ContactEntry(it.firstname, it.lastname, it.phoneNumber, it.uuid, it.organizerId, it.passengerId, it.uniqueId)
}
