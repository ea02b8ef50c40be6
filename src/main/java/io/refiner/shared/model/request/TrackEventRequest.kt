/*
 * Serializable request body for tracking a named event; locale is the only field written under its
 * Kotlin property name.
 */
package io.refiner.shared.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only eventName is required; isMobileSdk defaults to true and the rest to null.
 */
@Serializable
data class TrackEventRequest(
    @SerialName("event_name")
    val eventName: String,
    @SerialName("contact_remote_id")
    val contactRemoteId: String?=null,
    @SerialName("is_mobile_sdk")
    val isMobileSdk: Boolean = true,
    val locale: String? = null,
    @SerialName("contact_remote_id_signature")
    val contactRemoteIdSignature: String? = null
)
