/*
 * Models the body of a contact identification request, mapping each property to a snake_case key
 * for kotlinx.serialization.
 */
package io.refiner.shared.model.request

import io.refiner.shared.ext.AnySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only contactRemoteId lacks a default and must be supplied; contactAttributes is declared Any?
 * and is encoded through AnySerializer.
 */
@Serializable
data class IdentifyUserRequest(
    @SerialName("contact_attributes")
    @Serializable(with = AnySerializer::class)
    val contactAttributes: Any? = null,

    @SerialName("contact_remote_id")
    val contactRemoteId: String,

    @SerialName("is_mobile_sdk")
    val isMobileSdk: Boolean = true,

    @SerialName("locale")
    val locale: String? = null,

    @SerialName("contact_remote_id_signature")
    val contactRemoteIdSignature: String? = null
)
