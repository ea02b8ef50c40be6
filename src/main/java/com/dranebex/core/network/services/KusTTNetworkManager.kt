/*
 * Builds the HTTP client eagerly from the given builder, then creates Retrofit with Moshi and the
 * base URL, and the API service from it, on first use.
 */
package com.dranebex.core.network.services

import com.dranebex.core.network.api.KusPublicTTApi
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class KusTTNetworkManager(
    httpClientBuilder: OkHttpClient.Builder,
    moshi: Moshi,
    baseUrl: String
) {

    internal val httpClient: OkHttpClient =
        httpClientBuilder
            .build()

    /**
     * Because this is lazy, a base URL that Retrofit rejects throws only when ttService is first
     * read, not at construction.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit
            .Builder()
            .addConverterFactory(
                MoshiConverterFactory
                    .create(moshi)
            )
            .client(httpClient)
            .baseUrl(baseUrl)
            .build()
    }

    val ttService: KusPublicTTApi by lazy {
        retrofit.create(KusPublicTTApi::class.java)
    }
}
