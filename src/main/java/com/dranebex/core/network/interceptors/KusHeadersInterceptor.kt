/*
 * Rewrites each outgoing request with fixed client identification headers, a language header and a
 * device-derived user agent, then passes it down the chain.
 */
package com.dranebex.core.network.interceptors

import android.os.Build

import com.dranebex.core.utils.extensions.formattedLanguage
import com.dranebex.core.utils.log.KusLog

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds common headers to every request to the API
 */
internal class KusHeadersInterceptor(val locale: Locale?) : Interceptor {

    /**
     * Any exception while building or setting the value is logged and swallowed, so the request
     * still proceeds without that header.
     */
    private fun Request.Builder.addUserAgentHeader(): Request.Builder {
        try {
            header("User_Agent", userAgentHeaderValue)
        } catch (e: Exception) {
            KusLog.kusLogInfo("Error while adding UserAgentHeader", e)
        }
        return this
    }

    /**
     * Recomputed on each read from the device model and OS release.
     */
    val userAgentHeaderValue: String
        get() = "com.dranebex.core/2.10.1 " +
                "(${Build.MODEL}; android ${Build.VERSION.RELEASE};)"

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        // header() replaces any same-named value already on the request; with a null locale the
        // default locale's language is sent instead.
        requestBuilder.header("X-Dranebex", "dranebex")
            .header("Accept-Language", locale?.formattedLanguage() ?: Locale.getDefault().language)
            .header("x-dranebex-client", "customer-android")
            .header("x-dranebex-version", "release-v2.10.1")
            .header("Content-Type", "application/json")
            .addUserAgentHeader()

        return chain.proceed(requestBuilder.build())
    }
}
