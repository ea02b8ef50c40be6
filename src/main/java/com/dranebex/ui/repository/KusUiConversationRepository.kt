/*
 * Declares the conversation-list operations for the UI: one observable list of conversations, a
 * suspend fetch, and updates to single fields of a conversation addressed by its id, plus adding
 * agents, merging, creating and clearing. Only addAgent and createConversation return a KusResult;
 * the other update methods return nothing.
 */
package com.dranebex.ui.repository

import androidx.lifecycle.LiveData
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.core.models.chat.KusUser

internal interface KusUiConversationRepository {
    /**
     * The wildcard suppression keeps the element type exact for Java callers.
     */
    fun observeConversations(): LiveData<KusResult<List<@JvmSuppressWildcards KusConversation>>>

    /**
     * Fetches the conversations list.
     *
     * @param isRefreshing whether this fetch is a refresh, default to false
     */
    suspend fun fetchConversations(isRefreshing: Boolean = false)

    suspend fun addOrReplace(conversation: KusConversation)
    suspend fun addAgent(conversationId:String, agent: KusUser): KusResult<KusConversation>
    suspend fun updateLastMessageAt(conversationId: String, lastMessageAt: Long)
    suspend fun updatePreview(conversationId: String, preview:KusConversationPreview)
    suspend fun updateUnreadCount(conversationId: String, unreadCount:Int)
    fun clear()
    /**
     * Unlike the chat repository's variant, this one is a suspend function.
     */
    suspend fun onConversationMerged(source: KusConversation, target: KusConversation)

    /**
     * Parameters and defaults match the chat repository's createConversation.
     */
    suspend fun createConversation(
        title: String?,
        messages: List<String>,
        attachments: List<KusUploadAttachment>,
        messageAction: KusMessageAction? = null,
        lastDeflectionData: KusKbLastDeflectionData? = null,
        attributes: Map<String, Any>? = null
    ): KusResult<Pair<KusConversation,List<KusChatMessage>>>
}
