package com.teltanix.hsd_android_v2.addEditRider.newFlow.model

import java.io.Serializable

/** An emergency contact of the rider being edited; uniqueId tells apart contacts not yet saved (no uuid). */
data class EditedContact(
    val firstname: String,
    val lastname: String,
    val phoneNumber: String,
    val uuid: String? = null,
    val organizerId: Int? = null,
    val passengerId: Int? = null,
    val uniqueId: String? = null
) : Serializable
