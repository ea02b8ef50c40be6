package com.dranebex.core.models

import com.dranebex.core.adapters.moshi.KusDate
import com.squareup.moshi.JsonClass

/** The customer the backend matched to a signed-in JWT. */
@JsonClass(generateAdapter = true)
data class KusIdentifiedCustomer(
    var id: String? = null,
    var rawJson: Any? = null,
    var customerId: String?,
    val trackingId: String? = null,
    val email: String? = null,
    val externalId: String? = null,
    val verified: Boolean = false,
    @KusDate val verifiedAt: Long,
    @KusDate val createdAt: Long,
    @KusDate val updatedAt: Long,
    val token: String?
)

/** Body of the identity call: the customer's JWT. */
data class KusIdentityPostBody(val id: String)
