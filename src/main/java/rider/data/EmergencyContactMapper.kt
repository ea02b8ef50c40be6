/*
 * Copies each server contact's names, phone number and id into a RiderProfile marked true; a null
 * response or a null contact list gives an empty list.
 */
package rider.data

import app.rider.profile.RiderProfile
import us.cylevik.client.response.EmergencyContactResponse

/** A rider's emergency contacts from the server as the wizard's contact entries, already saved. */
class EmergencyContactMapper {
    fun mapContacts(response: EmergencyContactResponse?): List<RiderProfile> =
        response?.emergencyContacts.orEmpty().map { RiderProfile(it.firstName, it.lastName, it.phoneNumber, it.id, true) }
}
