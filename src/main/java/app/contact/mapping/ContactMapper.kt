/*
 * Converts a stored contact entry into the editable contact model, and that model into the
 * edited-contact payload. Identifiers are copied unchanged in both steps, and the phone number is
 * normalized only in the second step.
 */
package app.contact.mapping

import app.contact.model.ContactEntry
import phone.PhoneFormatter as PhoneNumberNormalizer
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model.ContactToEdit
import com.teltanix.hsd_android_v2.addEditRider.newFlow.model.EditedContact

/**
 * Copies every field one to one, so the phone number keeps its stored form at this stage.
 */
fun ContactEntry.toContactToEdit(): ContactToEdit {
    return ContactToEdit(
        firstName = this.firstName,
        lastName = this.lastName,
        phoneNumber = this.phoneNumber,
        passengerId = this.passengerId,
        uniqueId = this.uniqueId,
        organizerId = this.organizerId,
        uuid = this.uuid
    )
}

fun ContactToEdit.toEditedContact(): EditedContact {
    return EditedContact(
        firstname = this.firstName,
        lastname = this.lastName,
        phoneNumber = PhoneNumberNormalizer.normalize(this.phoneNumber),
        uuid = this.uuid,
        organizerId = this.organizerId,
        passengerId = this.passengerId,
        uniqueId = this.uniqueId
    )
}
