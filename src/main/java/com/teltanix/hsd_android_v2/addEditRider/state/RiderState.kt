/*
 * Holds the editable fields of one rider as mutable, mostly nullable properties so they can be
 * filled in a step at a time. The photo bitmap and its base64 string are JVM-transient, so Java
 * serialization and serializers that skip transient fields leave them out.
 */
package com.teltanix.hsd_android_v2.addEditRider.state

import android.graphics.Bitmap
import androidx.annotation.Keep
import com.teltanix.hsd_android_v2.addEditRider.commonModel.GenderPref
import org.joda.time.DateTime
import app.rider.profile.RiderProfile
import us.cylevik.client.data.UserGender

@Keep
class RiderState(
    var id: Int? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var birthday: DateTime? = null,
    var previouslySetBirthday: DateTime? = null,
    var gender: UserGender? = null,
    var needsBoosterSeat: Boolean? = null,
    var frontSeatAuthorized: Boolean? = null,
    var secretCodeWord: String? = null,
    var phoneNumber: String? = null,
    var photoUrl: String? = null,
    @Transient
    var photoBitmap: Bitmap? = null,
    @Transient
    var base64ImageString: String? = null,
    var genderPrefs: List<GenderPref> = listOf(),
    var needsGenderPrefInput: Boolean = false,
    var emergencyContacts: List<RiderProfile>? = null,
    var synced: Boolean = false,
) {

    fun updateBirthday(newBirthday: DateTime) {
        // This must run before the next assignment; swapping the two lines would copy the new
        // birthday into both fields.
        previouslySetBirthday = birthday
        birthday = newBirthday
    }
}
