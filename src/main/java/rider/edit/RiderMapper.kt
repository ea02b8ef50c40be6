/*
 * Converts a server Passenger into an EditedRider for editing or a RiderProfile for display.
 * Missing strings become empty, nullable seat flags count only when exactly true, and a missing or
 * empty contact list becomes null. toRiderProfile derives several flags from the driver gender
 * preferences. It also reads the stored organizer's affiliate flag and a LaunchDarkly
 * email-collection flag as default arguments, which callers can override.
 */
package rider.edit

import android.content.Context

import app.core.AppPreferenceStore
import app.map.removeNonDigits
import app.rider.profile.toGenderPrefs

import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.commonModel.GenderPref
import com.teltanix.hsd_android_v2.addEditRider.newFlow.model.EditedContact
import com.teltanix.hsd_android_v2.addEditRider.newFlow.model.EditedRider
import com.launchdarkly.sdk.android.LDClient

import contactlist.toProfileContacts

import profile.RiderProfile

import us.cylevik.client.data.Passenger
import us.cylevik.client.data.RiderContact
import us.cylevik.client.data.UserGender
import us.cylevik.client.response.OrganizerRole

class RiderMapper(private val context: Context) {

    private fun toEditedContacts(contacts: List<RiderContact>?): List<EditedContact>? {
        // An empty list maps to null as well, so downstream code sees one "no contacts" case.
        return if (contacts == null || contacts.isEmpty()) null
        else contacts.map { contact -> toEditedContact(contact) }
    }

    /**
     * True only for a non-empty list whose size differs from the number of GenderPref values, so
     * an empty list or one holding every value gives false.
     */
    fun isGenderFiltered(genderPrefs: List<GenderPref>): Boolean =
        genderPrefs.isNotEmpty() && genderPrefs.size != GenderPref.values().size

    /**
     * Missing names and phone become empty strings, while organizerId is asserted non-null and a
     * contact without one throws.
     */
    fun toEditedContact(contact: RiderContact): EditedContact {
        return EditedContact(
            firstname = contact.firstName ?: "",
            lastname = contact.lastName ?: "",
            phoneNumber = contact.phoneNumber ?: "",
            uuid = contact.uuid,
            organizerId = contact.organizerId!!,
            passengerId = contact.passengerId
        )
    }

    fun toEditedRider(dataModel: Passenger?): EditedRider? {
        if (dataModel == null) return null
        // Seat flags compare with true, so a null boosterSeat or frontSeatAuthorized becomes
        // false.
        return EditedRider(
            id = dataModel.id,
            uuid = dataModel.uuid,
            firstName = dataModel.firstName ?: "",
            lastName = dataModel.lastName ?: "",
            gender = dataModel.gender?.let { UserGender.fromString(it) },
            birthday = dataModel.dateOfBirth,
            phone = dataModel.mobilePhoneNumber,
            codeWord = dataModel.codeWord ?: "",
            contacts = toEditedContacts(dataModel.contacts),
            boosterSeat = dataModel.boosterSeat == true,
            frontSeat = dataModel.frontSeatAuthorized == true,
            genderPrefs = dataModel.driverGenderPreferences?.toGenderPrefs() ?: emptyList(),
            email = dataModel.email,
            timeZone = dataModel.timeZoneName,
            organizerRole = dataModel.organizerRole
        )
    }

    /**
     * Both defaults are evaluated on every call that omits them, rereading the stored organizer
     * and the feature flag each time.
     */
    fun toRiderProfile(
        passenger: Passenger?,
        isAffiliate: Boolean = isCurrentUserAffiliate(),
        useEmail: Boolean = isEmailCollectionEnabled()
    ): RiderProfile? {
        if (passenger == null) return null
        // Computed once because it feeds all three filter flags below.
        val genderPrefs = passenger.driverGenderPreferences?.toGenderPrefs() ?: emptyList()
        // Example: a phone "+1 (555) 123-4567" becomes "15551234567" and then "5551234567".
        // Preferences [MALE] give isFiltered true and isDriverFilterApplied false. A null
        // accountName still formats managedBy with an empty name. Affiliates and MONITORING riders
        // are never editable.
        return RiderProfile(
            photoUrl = passenger.profilePhotoUrls?.getSmallestAvailable(),
            firstName = passenger.firstName ?: "",
            lastName = passenger.lastName ?: "",
            gender = passenger.gender?.let { UserGender.fromString(it) },
            dateOfBirth = passenger.dateOfBirth,
            // digits only, keeping the last ten
            phoneNumber = passenger.mobilePhoneNumber?.removeNonDigits()?.takeLast(10)?.toString(),
            codeWord = passenger.codeWord ?: "",
            contacts = toEditedContacts(passenger.contacts)?.toProfileContacts(),
            hasBoosterSeat = passenger.boosterSeat == true,
            hasFrontSeat = passenger.frontSeatAuthorized == true,
            isEditable = !isAffiliate && passenger.organizerRole != OrganizerRole.MONITORING,
            isGenderFiltered = isGenderFiltered(genderPrefs),
            isFiltered = genderPrefs.isNotEmpty() && !genderPrefs.contains(GenderPref.FEMALE),
            isDriverFilterApplied = genderPrefs.isNotEmpty() && !genderPrefs.contains(GenderPref.MALE),
            isEmailEnabled = useEmail,
            managedBy = context.getString(R.string.managed_by_name, passenger.accountName ?: ""),
            email = passenger.email,
            timeZoneName = passenger.timeZoneName
        )
    }

    /**
     * False when no organizer is stored or its flag is not true.
     */
    private fun isCurrentUserAffiliate(): Boolean = AppPreferenceStore.getOrganizer(context)?.isAffiliate == true

    private fun isEmailCollectionEnabled(): Boolean =
        LDClient.get().boolVariation("mobile.organizer.collect_rider_email", false)
}
