/*
 * Models the body of a request to show one form, naming each serialized key explicitly with
 * SerialName.
 */
package io.refiner.shared.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * formUuid and forceFormView have no defaults and must always be supplied; manualFormView and
 * isMobileSdk default to true, and the contact fields default to null.
 */
@Serializable
data class ShowFormRequest(
    @SerialName("manual_form_view")
    val manualFormView: Boolean = true,

    @SerialName("force_form_view")
    val forceFormView: Boolean,

    @SerialName("form_uuid")
    val formUuid: String,

    @SerialName("contact_remote_id")
    val contactRemoteId: String? = null,

    @SerialName("is_mobile_sdk")
    val isMobileSdk: Boolean = true,

    @SerialName("locale")
    val locale: String? = null,

    @SerialName("contact_remote_id_signature")
    val contactRemoteIdSignature: String? = null
)
