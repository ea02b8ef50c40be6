/*
 * Serializable body reporting a screen view; fields map to snake_case JSON keys, only the screen
 * name is required, and the mobile SDK flag defaults to true.
 */
package io.refiner.shared.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackScreenRequest(
    @SerialName("screen_name")
    val screenName: String,
    @SerialName("contact_remote_id")
    val contactRemoteId: String? = null,
    @SerialName("is_mobile_sdk")
    val isMobileSdk: Boolean = true,
    val locale: String? = null,
    @SerialName("contact_remote_id_signature")
    val contactRemoteIdSignature: String? = null,
)
