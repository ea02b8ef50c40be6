/*
 * Wraps the server API's passenger-contact calls and reads the stored organizer's name for the
 * contact editing flow.
 */
package rider.contact

import android.content.Context
import app.api.ServerApi
import app.core.AppPreferenceStore
import us.cylevik.client.data.RiderContact

class EditContactRepo(private val apiV2: ServerApi, private val context: Context) {

    /**
     * Falls back to the literal "Organizer" when none is stored; otherwise joins first and last
     * name with one space.
     */
    fun getOrganizerName(): String {
        return AppPreferenceStore.getOrganizer(context)?.let {
            "${it.firstName} ${it.lastName}"
        } ?: "Organizer"
    }

    suspend fun updateOrAddContact(
        passengerUuid: String,
        contact: RiderContact
    ): RiderContact? {
        // A contact with a uuid is updated, one without is created.
        val result = if (contact.uuid != null) {
            apiV2.updatePassengerContact(passengerUuid, contact.uuid!!, contact)
        } else {
            apiV2.createPassengerContact(passengerUuid, contact)
        }
        return result?.passengersContact
    }

    suspend fun deleteContact(passengerUuid: String, contactUuid: String) {
        apiV2.deletePassengerContact(passengerUuid, contactUuid)
    }
}
