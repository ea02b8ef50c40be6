/*
 * Declares the single suspend call that returns the current customer wrapped in KusResult.
 */
package com.dranebex.core.repository

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusCurrentCustomer

internal interface KusCurrentUserRepository {
    suspend fun getCurrentCustomer(): KusResult<KusCurrentCustomer>
}
