/*
 * Wraps the server calls and the device storage that the rider wizard needs. savePassenger creates
 * the rider from the wizard state and returns the server's response. saveEmergencyContact posts
 * one contact per call, tied to the given rider id. savePreferences stores the accepted
 * preferences on the device under that id, besides the copy sent inside the new rider. Errors from
 * the suspend calls are not caught here.
 */
package rider.data

import android.content.Context
import androidx.annotation.StringRes
import app.affiliate.AffiliateChecker
import app.api.ServerApi
import app.core.VellaVio
import app.providers.ResourceProvider
import app.rider.profile.RiderProfile
import app.rider.profile.toGenderPreferences
import app.rider.profile.toPrefString
import com.teltanix.hsd_android_v2.addEditRider.commonModel.GenderPref
import com.teltanix.hsd_android_v2.addEditRider.state.RiderState
import us.cylevik.client.data.EmergencyContact
import us.cylevik.client.data.Passenger
import us.cylevik.client.request.EmergencyContactRequest
import us.cylevik.client.request.PassengerCreationRequest
import us.cylevik.client.response.EmergencyContactResponse
import us.cylevik.client.response.PassengerResponse

/** The add/edit rider wizard's data: the new rider, its emergency contacts and the rider's accepted driver-gender preferences. */
class PassengerRepository(
    private val api: ServerApi,
    private val context: Context,
    private val prefs: VellaVio,
    private val res: ResourceProvider
) {
    /**
     * A new checker is built on every read, so the answer is never cached.
     */
    val isCurrentUserAffiliate: Boolean get() = AffiliateChecker(context).isAffiliateUser()

    fun getString(@StringRes id: Int): String = res.getString(id)

    suspend fun getEmergencyContacts(passengerId: Int): EmergencyContactResponse = api.getEmergencyContacts(passengerId)

    /** Creates the rider from the wizard's answers (photo as base64 JPEG when one was picked). */
    suspend fun savePassenger(state: RiderState): PassengerResponse? {
        // Arguments are positional; the seventh slot is always null and a missing booster-seat
        // answer becomes false.
        val passenger = Passenger(
            state.firstName, state.lastName, state.phoneNumber, state.birthday, state.gender?.toString(),
            state.secretCodeWord, null, state.needsBoosterSeat == true, state.frontSeatAuthorized,
            state.genderPrefs.toGenderPreferences()
        )
        // Set only when a photo was picked; the MIME type is always JPEG.
        state.base64ImageString?.let { passenger.setProfilePhotoData(it, "image/jpeg") }
        return api.createPassenger(PassengerCreationRequest(passenger))
    }

    suspend fun saveEmergencyContact(contact: RiderProfile, passengerId: Int): EmergencyContactResponse? {
        val body = EmergencyContact(contact.firstName, contact.lastName, contact.phoneNumber, passengerId)
        return api.createEmergencyContact(EmergencyContactRequest.createRequest(body))
    }

    /** Remembers the preferences the organizer accepted for this rider. */
    fun savePreferences(prefs: List<GenderPref>, riderId: Int) {
        // The parameter shadows the field, so this. is needed to reach the store.
        this.prefs.setGenderPreference(riderId, prefs.toPrefString())
    }
}
