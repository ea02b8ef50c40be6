/*
 * Declares the chat operations the UI layer calls for a conversation: observing and fetching its
 * messages, sending text and attachments, creating conversations, handling satisfaction ratings,
 * read state, merges, customer deletion and agent typing. Observed state comes back as LiveData
 * from the observe and get methods. The suspend methods either return nothing, a Boolean or a
 * KusResult that carries the outcome to the caller.
 */
package com.dranebex.ui.repository

import androidx.lifecycle.LiveData
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.core.models.chat.KusUser
import com.dranebex.ui.model.KusSplitChatMessage

internal interface KusUiChatMessageRepository {
    /**
     * The wildcard suppression makes the element type appear to Java callers as a plain list of
     * Object rather than a wildcard type.
     */
    suspend fun observeChatMessages(conversationId: String): LiveData<KusResult<List<@JvmSuppressWildcards Any>>>
    suspend fun fetchChatMessages(conversationId: String)
    suspend fun getInitialMessages(): List<KusSplitChatMessage>
    /**
     * The optional arguments default to null; implementations inherit these defaults and cannot
     * declare their own.
     */
    suspend fun sendMessageWithAttachment(
        message: String?,
        messageAction: KusMessageAction? = null,
        attachments: List<KusUploadAttachment>,
        conversationId: String,
        lastDeflectionData: KusKbLastDeflectionData? = null
    ): KusResult<KusChatMessage>

    /**
     * Same parameters and result type as the conversation repository's createConversation,
     * returning a conversation paired with a list of chat messages inside a KusResult.
     */
    suspend fun createConversation(
        title: String?,
        messages: List<String>,
        attachments: List<KusUploadAttachment>,
        messageAction: KusMessageAction? = null,
        lastDeflectionData: KusKbLastDeflectionData? = null,
        attributes: Map<String, Any>? = null
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>>

    suspend fun updateIfCurrentConversation(conversation: KusConversation)
    suspend fun onSatisfactionReceived(
        conversationId: String,
        satisfaction: KusSatisfaction
    ):Boolean

    fun clear()
    fun onConversationMerged(source: KusConversation, target: KusConversation)
    fun onCustomerDeleted()
    fun getCurrentConversationLiveData(): LiveData<KusResult<KusConversation>>
    suspend fun fetchCurrentConversation(conversationId: String): KusResult<KusConversation>
    suspend fun getOrgAsUser(): KusUser
    suspend fun setCurrentConversationFromId(conversationId: String)
    fun isValidConversationId(id: String): Boolean
    suspend fun markNewMessagesRead(
        conversationId: String,
        conversationChannelName: String,
        viewWasHidden: Boolean
    )

    suspend fun addOrIgnoreChatMessage(
        conversationId: String,
        chatMessage: KusChatMessage
    ): Boolean

    /**
     * The rating is a plain Int with no range enforced at this level.
     */
    suspend fun submitSatisfactionRating(
        conversationSatisfactionId: String,
        rating: Int,
        conversationId: String
    ): KusResult<KusSatisfaction>

    fun updateAgentTyping(
        conversationId: String,
        indicator: KusTypingIndicator
    )

    fun observeAgentTypingIndicator(conversationId: String): LiveData<KusTypingIndicator>
}
