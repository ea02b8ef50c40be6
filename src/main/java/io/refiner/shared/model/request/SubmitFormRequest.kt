/*
 * Request body for a form submission, serialized with kotlinx.serialization under the snake_case
 * keys given by @SerialName.
 */
package io.refiner.shared.model.request

import io.refiner.shared.ext.AnySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both attribute maps are typed Any? and encoded through AnySerializer, since the built-in
 * serializers cannot handle Any. Only isPartialSubmit and formUuid must be passed; isMobileSdk
 * defaults to true.
 */
@Serializable
data class SubmitFormRequest(
    @Serializable(AnySerializer::class)
    @SerialName("contact_attributes")
    val contactAttributes: Any?=null,
    @Serializable(AnySerializer::class)
    @SerialName("account_attributes")
    val accountAttributes: Any?=null,
    @SerialName("is_partial_submit")
    val isPartialSubmit: Boolean,
    @SerialName("form_uuid")
    val formUuid: String,
    @SerialName("contact_remote_id")
    val contactRemoteId: String? = null,
    @SerialName("is_mobile_sdk")
    val isMobileSdk: Boolean = true,
    @SerialName("contact_remote_id_signature")
    val contactRemoteIdSignature: String? = null
)
