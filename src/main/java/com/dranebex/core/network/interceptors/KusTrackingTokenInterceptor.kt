/*
 * Attaches a stored tracking token header to each request, and fetches and saves a token first
 * when none is stored. Every request it sends clears the repository on a 401 response. In the
 * fetch case the token request and the original request go down the same chain one after the
 * other.
 */
package com.dranebex.core.network.interceptors

import com.dranebex.core.models.KusTrackingToken
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.utils.log.KusLog
import com.squareup.moshi.Moshi

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class KusTrackingTokenInterceptor(
    private val moshi: Moshi,
    private val baseUrl: String,
    private val trackingTokenRepository: KusTrackingTokenRepository
) : Interceptor {

    /**
     * Returns the response untouched; a 401 status only has the side effect of clearing the stored
     * token, so the next request starts a fresh fetch.
     */
    private fun Interceptor.Chain.proceedDeletingTokenOnError(request: Request): okhttp3.Response {
        val response = proceed(request)

        // Catches unauthorized responses and drops the stored token.
        if (response.code == 401) {
            trackingTokenRepository.clear()
        }

        return response
    }

    private fun Request.Builder.addHeaders(token: String): Request.Builder {
        header("x-dranebex-tracking-token", token)
        return this
    }

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val trackingToken = trackingTokenRepository.getToken()

        val request = chain.request()

        // A null token object and a blank token string both lead to the fetch branch.
        return if (!trackingToken?.token.isNullOrBlank()) {
            chain
                .request()
                .newBuilder()
                .addHeaders(trackingToken?.token.orEmpty())
                .build()
                .let { chain.proceedDeletingTokenOnError(it) }
        } else {
            KusLog.kusLogDebug("Fetching TT from interceptor")
            // Turns the incoming request into a GET for the current-token endpoint under baseUrl,
            // keeping its other headers; the token header here carries an empty or blank value.
            val response = request
                .newBuilder()
                .get()
                .url("$baseUrl/c/v1/tracking/tokens/current")
                .addHeaders(trackingToken?.token.orEmpty())
                .build()
                .let { chain.proceedDeletingTokenOnError(it) }
            if (response.isSuccessful) {
                val adapter = moshi.adapter(KusTrackingToken::class.java)
                val token = adapter.fromJson(response.body?.string())
                KusLog.kusLogDebug("TT Response received")
                // When the decoded token is null nothing is saved, and the original request goes
                // out with an empty token header.
                if (token != null) {
                    trackingTokenRepository.saveTrackingToken(token)
                }
                return request.newBuilder()
                    .addHeaders(token?.token.orEmpty())
                    .build()
                    .let { chain.proceedDeletingTokenOnError(it) }
            } else {
                // The failed fetch response is closed before the chain is used again, and the
                // original request is then sent without a token header.
                response.close()
                return chain.request()
                    .let { chain.proceedDeletingTokenOnError(it) }
            }
        }
    }
}
