/*
 * Builds one authenticated Retrofit client and exposes two service interfaces backed by it. The
 * OkHttp client, with its tracking-token interceptor, is built at construction. Retrofit and each
 * service proxy are created lazily on first access, so both services share one client and base
 * URL.
 */
package com.dranebex.core.network.services

import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.network.api.KusPubnubDranebexApi
import com.dranebex.core.network.interceptors.KusTrackingTokenInterceptor
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class KusClientNetworkManager(
        httpClientBuilder: OkHttpClient.Builder,
        moshi: Moshi,
        baseUrl: String,
        trackingTokenRepository: KusTrackingTokenRepository
) {

    /**
     * The interceptor is registered on the passed-in builder itself, since OkHttp builders are
     * mutable.
     */
    private val authHttpClient = httpClientBuilder
            .addInterceptor(KusTrackingTokenInterceptor(moshi, baseUrl, trackingTokenRepository))
            .build()

    private val clientRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(authHttpClient)
                .baseUrl(baseUrl)
                .build()
    }

    val chatService: KusClientChatApi by lazy {
        clientRetrofit.create(KusClientChatApi::class.java)
    }

    val pubnubService: KusPubnubDranebexApi by lazy {
        clientRetrofit.create(KusPubnubDranebexApi::class.java)
    }


}
