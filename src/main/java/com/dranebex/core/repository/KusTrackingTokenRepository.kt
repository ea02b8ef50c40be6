package com.dranebex.core.repository

import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusTrackingToken
import kotlinx.coroutines.flow.Flow

/**
 * Holds the tracking token and associated customer id.
 */
internal interface KusTrackingTokenRepository {
    fun getToken(): KusTrackingToken?
    suspend fun getCustomerId(): String?
    /**
     * Saves the given tracking token.
     */
    fun saveTrackingToken(
        token: KusTrackingToken
    )
    fun clear()
    /**
     * Accepts null, which can be used to drop the stored customer id.
     */
    fun setCustomerId(customerId: String)
    fun updateTokenWithCustomer(customer: KusIdentifiedCustomer)
    /**
     * Suspends for a network fetch, unlike getToken, and stores the fetched token before returning
     * it.
     */
    suspend fun fetchAndSaveTrackingToken(): KusTrackingToken?

    /**
     * Provides a reactive stream of tracking token updates.
     *
     * @return A Flow that emits the current KusTrackingToken whenever it is updated.
     */
    fun observeTrackingToken(): Flow<KusTrackingToken?>
}
