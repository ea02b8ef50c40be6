package com.dranebex.core.network.api

import com.dranebex.core.models.KusTrackingToken
import retrofit2.http.GET
import retrofit2.http.Header

/** Tracking tokens, sent without the tracking-token interceptor. */
interface KusPublicTTApi {
    /** Renews the given token (or issues a new one for an empty token). */
    @GET("/c/v1/tracking/tokens/current")
    suspend fun refreshTrackingToken(@Header("x-dranebex-tracking-token") token: String): KusTrackingToken
}
