package com.dranebex.core.repository.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationCreateNetworkPostBody
import com.dranebex.core.models.chat.KusConversationEndNetworkPostBody
import com.dranebex.core.models.chat.KusReadNetworkPostBody
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusSatisfactionNetworkPostBody
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.network.services.KusPubnubApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class KusConversationRepositoryImpl(
    internal val service: KusClientChatApi,
    internal val pubnubService: KusPubnubApi,
    internal val userRepository: KusUserRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : KusConversationRepository {

    internal val _conversations = mutableListOf<KusConversation>()
    private val unreadCountMap = mutableMapOf<String, Int>()
    private val unreadCount = MutableLiveData(0)
    private val activeConversationIds = MutableLiveData<Set<String>>(emptySet())

    internal fun getUnreadCountForConversation(conversationId: String?): Int =
        synchronized(unreadCountMap) { unreadCountMap[conversationId] ?: 0 }

    override suspend fun getConversation(conversationId: String) =
        withContext(ioDispatcher) { getConversationRequest(conversationId) }

    override suspend fun fetchConversation(conversationId: String) =
        withContext(ioDispatcher) { fetchConversationRequest(conversationId) }

    override suspend fun fetchConversations(page: Int, pageSize: Int, brandId: String?): KusResult<List<KusConversation>> =
        withContext(ioDispatcher) {
            try {
                val conversations = service.fetchConversations(page, pageSize, brandId).map { transformConversation(it) }
                conversations.forEach { addOrReplace(it) }
                KusResult.Success(conversations)
            } catch (e: Exception) {
                KusResult.Error(e)
            }
        }

    override suspend fun createConversation(
        body: String,
        assistantId: String?,
        brandId: String?,
        customAttributes: Map<String, Any>?
    ): KusResult<KusConversation> = withContext(ioDispatcher) {
        try {
            val conversation = service.createConversation(
                KusConversationCreateNetworkPostBody(body, assistantId, brandId, customAttributes)
            )
            addOrReplace(conversation)
            publishActiveIds()
            KusResult.Success(conversation)
        } catch (e: Exception) {
            KusResult.Error(e)
        }
    }

    override suspend fun endConversation(conversationId: String): KusResult<KusConversation> =
        withContext(ioDispatcher) {
            try {
                val conversation = transformConversation(
                    service.endConversation(conversationId, KusConversationEndNetworkPostBody(lockReason = "customer_ended"))
                )
                markConversationEnded(conversation)
                KusResult.Success(conversation)
            } catch (e: Exception) {
                KusResult.Error(e)
            }
        }

    /** Fetches the conversation again after the backend unlocked it. */
    override suspend fun reopenConversation(conversationId: String): KusResult<KusConversation> =
        fetchConversation(conversationId).also { result ->
            if (result is KusResult.Success) {
                addOrReplace(result.data)
                publishActiveIds()
            }
        }

    override suspend fun markRead(conversationId: String, messageIds: List<String>) {
        withContext(ioDispatcher) {
            try {
                service.markRead(conversationId, messageIds.joinToString(","), KusReadNetworkPostBody())
            } catch (_: Exception) {
            }
            synchronized(unreadCountMap) { unreadCountMap[conversationId] = 0 }
            publishUnreadCount()
        }
    }

    override suspend fun describeConversation(conversationId: String, customAttributes: Map<String, Any>): KusResult<KusObjectBaseModel> =
        withContext(ioDispatcher) { describeConversationRequest(conversationId, customAttributes) }

    override suspend fun submitSatisfactionForm(
        conversationSatisfactionId: String,
        response: KusSatisfactionNetworkPostBody,
        conversationId: String
    ): KusResult<KusSatisfaction> =
        withContext(ioDispatcher) { submitSatisfactionFormRequest(conversationSatisfactionId, response) }

    override suspend fun transformConversation(conversation: KusConversation) =
        transformConversationRequest(conversation)

    override fun addOrReplace(conversation: KusConversation) {
        synchronized(_conversations) {
            _conversations.removeAll { it.id == conversation.id }
            _conversations.add(conversation)
        }
    }

    override fun markConversationEnded(conversation: KusConversation) {
        addOrReplace(conversation)
        publishActiveIds()
    }

    override fun markConversationDeleted(conversation: KusConversation) {
        synchronized(_conversations) { _conversations.removeAll { it.id == conversation.id } }
        synchronized(unreadCountMap) { unreadCountMap.remove(conversation.id) }
        publishActiveIds()
        publishUnreadCount()
    }

    override suspend fun incrementUnreadCountInMap(conversationId: String): Int {
        val count = synchronized(unreadCountMap) {
            (unreadCountMap[conversationId] ?: 0).plus(1).also { unreadCountMap[conversationId] = it }
        }
        publishUnreadCount()
        return count
    }

    override suspend fun fetchUnreadCount() {
        val counts = pubnubService.fetchUnreadCountMap()
        synchronized(unreadCountMap) { unreadCountMap.putAll(counts) }
        publishUnreadCount()
    }

    /** Open conversations are the ones that are neither locked nor deleted. */
    override suspend fun fetchActiveConversationIds(brandId: String?) {
        fetchConversations(1, 100, brandId)
        publishActiveIds()
    }

    override fun observeUnreadCount(): LiveData<Int> = unreadCount

    override fun observeActiveConversationIds(): LiveData<Set<String>> = activeConversationIds

    override fun clear() {
        synchronized(_conversations) { _conversations.clear() }
        synchronized(unreadCountMap) { unreadCountMap.clear() }
        unreadCount.postValue(0)
        activeConversationIds.postValue(emptySet())
    }

    private fun publishUnreadCount() =
        unreadCount.postValue(synchronized(unreadCountMap) { unreadCountMap.values.sum() })

    private fun publishActiveIds() = activeConversationIds.postValue(
        synchronized(_conversations) {
            _conversations.filter { it.lockedAt == null && it.isDeleted != true }.mapNotNull { it.id }.toSet()
        }
    )
}
