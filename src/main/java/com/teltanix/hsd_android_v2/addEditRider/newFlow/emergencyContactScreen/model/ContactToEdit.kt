package com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The contact passed to and back from the contact editor; uuid is set once the server has it. */
@Parcelize
data class ContactToEdit(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val uniqueId: String? = null,
    val organizerId: Int? = null,
    val passengerId: Int? = null,
    var uuid: String? = null
) : Parcelable
