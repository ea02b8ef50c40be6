/*
 * Builds a Retrofit client whose OkHttp client caches responses on disk, and exposes the chat and
 * knowledge-base service interfaces through it. The cache and client are set up at construction;
 * Retrofit and the service proxies are created lazily on first access.
 */
package com.dranebex.core.network.services

import android.content.Context
import com.dranebex.core.network.api.KusPublicChatApi
import com.dranebex.core.network.api.KusPublicKbApi
import com.squareup.moshi.Moshi
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File

internal class KusPublicNetworkManager(
        httpClientBuilder: OkHttpClient.Builder,
        moshi: Moshi,
        baseUrl: String,
        context: Context
) {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, the cache's maximum size.
     */
    private val cacheSize = 10L * 1024 * 1024 // 10 MB
    /**
     * Android's getDir creates this app-private directory if it does not yet exist.
     */
    private val cacheDir: File = context.getDir("kus_network_cache", Context.MODE_PRIVATE)
    private val cache = Cache(cacheDir, cacheSize)
    private val cacheHttpClient: OkHttpClient = httpClientBuilder
            .cache(cache)
            .build()


    private val cacheRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(cacheHttpClient)
                .baseUrl(baseUrl)
                .build()
    }

    internal val chatService: KusPublicChatApi by lazy {
        cacheRetrofit.create(KusPublicChatApi::class.java)
    }

    internal val kbService: KusPublicKbApi by lazy {
        cacheRetrofit.create(KusPublicKbApi::class.java)
    }

}
