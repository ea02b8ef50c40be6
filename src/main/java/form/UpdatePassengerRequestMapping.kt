/*
 * Converts the rider form's edited values into the request body. Most fields are copied straight
 * across, while names, gender and contacts depend on the organizer's role.
 */
package form

import app.map.encodeToString
import app.rider.profile.toGenderPreferences
import com.teltanix.hsd_android_v2.addEditRider.newFlow.model.EditedRider
import us.cylevik.client.data.RiderContact
import us.cylevik.client.request.UpdatePassengerRequest
import us.cylevik.client.response.OrganizerRole

/**
 * The body of POST v2/passengers and PATCH v2/passengers/{uuid}: contacts go as emergency contacts
 * of organizer [orgId]. For a rider the organizer only monitors ([OrganizerRole.MONITORING]) the
 * names, gender and contacts are read-only, so they are not sent.
 */
fun EditedRider.toUpdatePassengerRequest(orgId: Int, role: OrganizerRole?): UpdatePassengerRequest {
    // A null role counts as full access; only MONITORING sets the gated fields to null.
    val full = role != OrganizerRole.MONITORING
    return UpdatePassengerRequest(
        firstName = firstName.takeIf { full },
        lastName = lastName.takeIf { full },
        dateOfBirth = birthday,
        boosterSeat = boosterSeat,
        frontSeatAuthorized = frontSeat,
        mobilePhoneNumber = phone,
        email = email,
        codeWord = codeWord,
        profilePhotoData = image.encodeToString(),
        gender = gender.takeIf { full },
        contacts = contacts?.map {
            // Every contact is tied to orgId and always tagged as an emergency contact, and a null
            // contact list stays null.
            RiderContact(it.uuid, it.firstname, it.lastname, orgId, it.passengerId, it.phoneNumber, "emergency_contact")
        }?.takeIf { full },
        driverGenderPreferences = genderPrefs.toGenderPreferences()
    )
}
