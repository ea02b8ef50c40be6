/*
 * Holds the current tracking token in memory as a StateFlow, persisting only the token string and
 * its verified flag to shared preferences. getToken restores the in-memory value from preferences
 * on first read, saveTrackingToken writes both preferences and memory, and
 * fetchAndSaveTrackingToken exchanges the old token with the API on the IO dispatcher, then saves
 * the reply. Collectors of observeTrackingToken see each replaced token.
 */
package com.dranebex.core.repository

import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusTrackingToken
import com.dranebex.core.network.api.KusPublicTTApi
import com.dranebex.core.utils.helpers.KusSharedPreferences
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class KusTrackingTokenRepositoryImpl(
    private val ttChatApi: KusPublicTTApi,
    private val sharedPreferences: KusSharedPreferences,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : KusTrackingTokenRepository {

    private val _currentToken = MutableStateFlow<KusTrackingToken?>(null)

    private val currentToken: StateFlow<KusTrackingToken?> = _currentToken

    override fun clear() {
        sharedPreferences.reset()
        _currentToken.value = null
    }

    override suspend fun getCustomerId(): String? {
        // With no token in memory or preferences, this returns null without calling the server.
        val token = getToken() ?: return null
        // A token restored from preferences never has a customer id, so the first call after a
        // restore triggers a network fetch.
        return token.customerId ?: fetchAndSaveTrackingToken()?.customerId
    }

    override fun getToken(): KusTrackingToken? {
        if (_currentToken.value == null) {
            sharedPreferences.trackingToken?.let { token ->
                KusLog.kusLogDebug("Returning from Shared pref Tracking token")
                val verified = sharedPreferences.tokenVerified ?: false
                // Only token and verified are persisted, so other fields start unset; refresh is
                // set true on every restore.
                _currentToken.value = KusTrackingToken(
                    token = token, verified = verified, refresh = true
                )
            }
        }

        return _currentToken.value
    }

    override fun saveTrackingToken(tt: KusTrackingToken) {
        sharedPreferences.setTrackingToken(tt.token)
        sharedPreferences.setTokenVerified(tt.verified)
        _currentToken.value = tt
    }

    override fun setCustomerId(customerId: String) {
        // Only changes memory, and does nothing when no token is loaded; the in-place change does
        // not emit to StateFlow collectors.
        _currentToken.value?.customerId = customerId
    }

    override fun updateTokenWithCustomer(customer: KusIdentifiedCustomer) {
        // The customer's token wins; otherwise the current token is reused with the customer's
        // details.
        val token = customer.token ?: currentToken.value?.token
        if (token.isNullOrBlank()) {
            KusLog.kusLogDebug("Ignoring call to updateTokenWithCustomer because no new token provided.")
            return
        }

        saveTrackingToken(
            KusTrackingToken(
                currentToken.value?.id,
                null,
                customer.customerId,
                customer.trackingId,
                token,
                customer.verified,
                email = customer.email,
                externalId = customer.externalId
            )
        )
    }

    override suspend fun fetchAndSaveTrackingToken(): KusTrackingToken? =
        withContext(ioDispatcher) {
            try {
                KusLog.kusLogDebug("Fetching Tracking Token from server")

                // With no stored token, an empty string is sent to the refresh call.
                val oldToken = getToken()?.token ?: ""
                val trackingToken = ttChatApi.refreshTrackingToken(oldToken)
                KusLog.kusLogDebug("Is new TT token equal to old? = ${oldToken == trackingToken.token}")

                saveTrackingToken(trackingToken)

                return@withContext trackingToken
            } catch (e: Exception) {
                // On failure the stored token is left unchanged and null is returned.
                KusLog.kusLogError("Exception while fetching Tracking Token", e)
                return@withContext null
            }
        }

    override fun observeTrackingToken(): StateFlow<KusTrackingToken?> = currentToken
}
