package com.teltanix.hsd_android_v2.addEditRider.newFlow.model

import android.graphics.Bitmap
import com.teltanix.hsd_android_v2.addEditRider.commonModel.GenderPref
import org.joda.time.DateTime
import us.cylevik.client.data.UserGender
import us.cylevik.client.response.OrganizerRole
import java.io.Serializable

/** The rider being added or edited on the edit-rider screen; a rider without a uuid is new. The image is never saved in state. */
data class EditedRider(
    var id: Int? = null,
    var uuid: String? = null,
    var firstName: String = "",
    var lastName: String = "",
    var gender: UserGender? = null,
    var birthday: DateTime? = null,
    var phone: String? = null,
    var codeWord: String = "",
    var contacts: List<EditedContact>? = null,
    var boosterSeat: Boolean = false,
    var frontSeat: Boolean = false,
    var genderPrefs: List<GenderPref> = emptyList(),
    var email: String? = null,
    var timeZone: String? = null,
    var organizerRole: OrganizerRole? = null,
    @Transient var image: Bitmap? = null
) : Serializable
