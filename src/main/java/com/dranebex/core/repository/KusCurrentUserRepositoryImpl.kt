/*
 * Fetches the current customer from KusClientChatApi on the IO dispatcher and turns any thrown
 * Exception into a logged KusResult.Error. Nothing is cached, so each call reaches the service.
 */
package com.dranebex.core.repository

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusCurrentCustomer
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class KusCurrentUserRepositoryImpl constructor(
    private val service: KusClientChatApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : KusCurrentUserRepository {

    override suspend fun getCurrentCustomer(): KusResult<KusCurrentCustomer> =
        withContext(ioDispatcher) {
            try {
                val response = service.getCurrentCustomer()
                KusResult.Success(response)
            } catch (err: Exception) {
                KusLog.kusLogError("Exception while fetching Current User", err)
                KusResult.Error(err)
            }
        }
}
