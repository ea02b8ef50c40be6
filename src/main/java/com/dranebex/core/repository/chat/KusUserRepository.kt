/*
 * Declares the user operations a repository must provide. Every member returns a KusResult and is
 * suspending, except clear, which is synchronous and returns nothing.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusUser

interface KusUserRepository {
    suspend fun describeCustomer(describeAttributes: KusCustomerDescribeAttributes): KusResult<Boolean>
    suspend fun getUser(userId: String): KusResult<KusUser>
    suspend fun login(jwtToken: String): KusResult<KusIdentifiedCustomer>
    fun clear()
    suspend fun getAssistantUser(assistantId: String): KusResult<KusUser>
}
