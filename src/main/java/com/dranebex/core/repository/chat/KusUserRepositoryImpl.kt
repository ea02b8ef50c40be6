/*
 * Wraps chat API and assistant lookups in KusResult values, running each on ioDispatcher and
 * turning any thrown Exception into a logged KusResult.Error. Assistant and user lookups share one
 * userCache. A per-user-id ControlledRunner map sits in front of the network fetch in getUser.
 * Each map is locked by synchronizing on the map itself. clear() empties both maps, so later
 * lookups fetch again.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusIdentityPostBody
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.utils.helpers.ControlledRunner
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both maps hold only successful results, so any failed lookup is retried on the next call.
 */
internal class KusUserRepositoryImpl(
    private val service: KusClientChatApi,
    private val assistantRepository: KusAssistantRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private var userCache: MutableMap<String, KusResult<KusUser>> = mutableMapOf(),
    private var controlledRunner: MutableMap<String, ControlledRunner<KusResult<KusUser>>> = mutableMapOf(),
) : KusUserRepository {
    override suspend fun getAssistantUser(assistantId: String): KusResult<KusUser> {
        return withContext(ioDispatcher) {
            // The prefix keeps assistant entries apart from user ids in the shared cache:
            // assistant "42" is stored under "Assistant_42", while user "42" stays "42".
            val assistantCacheKey = "Assistant_$assistantId"
            // The lock covers only the map read, not the fetch, so two concurrent misses can both
            // call getAssistant, and the later write wins.
            val cachedAssistant = synchronized(userCache) { userCache[assistantCacheKey] }
            if (cachedAssistant != null) {
                return@withContext cachedAssistant
            }

            try {
                when (val assistantResult = assistantRepository.getAssistant(assistantId)) {
                    is KusResult.Success -> {
                        val userResult = KusResult.Success(
                            KusUser(
                                name = assistantResult.data.publicName,
                                avatarUrl = assistantResult.data.avatarUrl,
                            ),
                        )
                        synchronized(userCache) { userCache[assistantCacheKey] = userResult }
                        return@withContext userResult
                    }
                    else -> Unit
                }
                // Reached only when getAssistant returns a non-Success result; the original result
                // is replaced by a generic application error and nothing is cached.
                KusResult.Error(KusApplicationException("Error while calling getAssistantUser. Couldn't get assistant with id $assistantId"))
            } catch (error: Exception) {
                KusLog.kusLogError("Error while calling getAssistantUser", error)
                KusResult.Error(error)
            }
        }
    }

    override suspend fun getUser(userId: String): KusResult<KusUser> {
        return withContext(ioDispatcher) {
            // Assistant entries are never hit here unless a user id itself starts with
            // "Assistant_".
            val cachedUser = synchronized(userCache) { userCache[userId] }
            if (cachedUser != null) {
                return@withContext cachedUser
            }

            try {
                // One runner per user id so concurrent requests for the same user share one fetch
                val userRunner =
                    synchronized(controlledRunner) { controlledRunner.getOrPut(userId) { ControlledRunner() } }
                // The lambda caches the user before returning it; if service.getUser throws, the
                // exception reaches the catch below and no error is cached.
                userRunner.joinPreviousOrRun {
                    KusLog.kusLogDebug("Fetching user $userId from runner")
                    val userResult = KusResult.Success(
                        service.getUser(userId),
                    )
                    synchronized(userCache) { userCache[userId] = userResult }
                    userResult
                }
            } catch (error: Exception) {
                KusLog.kusLogError("Error while fetching users", error)
                KusResult.Error(error)
            }
        }
    }

    override fun clear() {
        // Dropping the runners means the next getUser for any id gets a new ControlledRunner.
        synchronized(controlledRunner) { controlledRunner.clear() }
        synchronized(userCache) { userCache.clear() }
    }

    override suspend fun describeCustomer(describeAttributes: KusCustomerDescribeAttributes): KusResult<Boolean> {
        return withContext(ioDispatcher) {
            try {
                // The call's return value is ignored; completing without an exception is what
                // yields Success(true).
                service.describeCustomer(describeAttributes)
                KusResult.Success(true)
            } catch (error: Exception) {
                KusLog.kusLogError("Error while calling describeCustomer", error)
                KusResult.Error(error)
            }
        }
    }

    override suspend fun login(jwtToken: String): KusResult<KusIdentifiedCustomer> {
        return withContext(ioDispatcher) {
            try {
                // The JWT is sent as the id field of the identity body, and the identified
                // customer from the response becomes the success value.
                KusResult.Success(
                    service.identity(
                        body = KusIdentityPostBody(id = jwtToken),
                    ),
                )
            } catch (error: Exception) {
                KusLog.kusLogError("Error while calling identify", error)
                KusResult.Error(error)
            }
        }
    }
}
