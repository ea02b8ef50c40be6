package com.dranebex.core.repository.chat

import androidx.lifecycle.LiveData
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusSatisfactionNetworkPostBody

/** The customer's conversations, kept in memory, with their unread counts. */
internal interface KusConversationRepository {
    suspend fun getConversation(conversationId: String): KusResult<KusConversation>
    suspend fun fetchConversation(conversationId: String): KusResult<KusConversation>
    suspend fun fetchConversations(page: Int, pageSize: Int, brandId: String?): KusResult<List<KusConversation>>
    suspend fun createConversation(
        body: String,
        assistantId: String?,
        brandId: String?,
        customAttributes: Map<String, Any>?
    ): KusResult<KusConversation>
    suspend fun endConversation(conversationId: String): KusResult<KusConversation>
    suspend fun reopenConversation(conversationId: String): KusResult<KusConversation>
    suspend fun markRead(conversationId: String, messageIds: List<String>)
    suspend fun describeConversation(conversationId: String, customAttributes: Map<String, Any>): KusResult<KusObjectBaseModel>
    suspend fun submitSatisfactionForm(
        conversationSatisfactionId: String,
        response: KusSatisfactionNetworkPostBody,
        conversationId: String
    ): KusResult<KusSatisfaction>
    suspend fun transformConversation(conversation: KusConversation): KusConversation
    fun addOrReplace(conversation: KusConversation)
    fun markConversationEnded(conversation: KusConversation)
    fun markConversationDeleted(conversation: KusConversation)
    suspend fun incrementUnreadCountInMap(conversationId: String): Int
    suspend fun fetchUnreadCount()
    suspend fun fetchActiveConversationIds(brandId: String?)
    fun observeUnreadCount(): LiveData<Int>
    fun observeActiveConversationIds(): LiveData<Set<String>>
    fun clear()
}
