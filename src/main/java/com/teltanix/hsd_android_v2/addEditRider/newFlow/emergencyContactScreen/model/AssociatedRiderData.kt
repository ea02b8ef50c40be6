package com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The rider whose contact is edited: riderUuid is null until the rider is saved. */
@Parcelize
data class AssociatedRiderData(val organizerId: Int, val riderId: Int?, val riderUuid: String?) : Parcelable
