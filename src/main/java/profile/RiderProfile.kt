package profile

import app.contact.model.ContactEntry
import org.joda.time.DateTime
import us.cylevik.client.data.UserGender

/** What the edit-rider screen shows of a saved rider. */
data class RiderProfile(
    val photoUrl: String?,
    val firstName: String,
    val lastName: String,
    val gender: UserGender?,
    val dateOfBirth: DateTime?,
    val phoneNumber: String?,
    val codeWord: String,
    val contacts: List<ContactEntry>?,
    val hasBoosterSeat: Boolean,
    val hasFrontSeat: Boolean,
    val isEditable: Boolean,
    val isGenderFiltered: Boolean,
    val isFiltered: Boolean,
    val isDriverFilterApplied: Boolean,
    val isEmailEnabled: Boolean,
    val managedBy: String,
    val email: String?,
    val timeZoneName: String?
)
