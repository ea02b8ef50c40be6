package com.dranebex.core.models

/** The token that tracks this device's customer with the chat backend. */
data class KusTrackingToken(
    var id: String? = null,
    var rawJson: Any? = null,
    var customerId: String? = null,
    val trackingId: String? = null,
    val token: String,
    val verified: Boolean = false,
    val email: String? = null,
    val externalId: String? = null,
    @Transient val refresh: Boolean = false
)
