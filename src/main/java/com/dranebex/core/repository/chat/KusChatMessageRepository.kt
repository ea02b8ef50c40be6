package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.chat.KusUploadAttachment

/**
 * Interface for handling chat messages
 */
internal interface KusChatMessageRepository {
    /**
     * Fetches the messages of a conversation sent before the given timestamp
     *
     * @param conversationId The conversation id from which to fetch the messages
     * @param timestamp The timestamp of the conversation
     * @param pageSize The amount of elements to fetch
     * @return The historic chat messages fetched
     */
    suspend fun fetchChatMessagesBeforeTimestamp(
        conversationId: String,
        timestamp: Long?,
        pageSize: Int,
    ): KusResult<List<Any>>

    /**
     * Fetches the historic messages of a conversation
     *
     * @param conversationId The conversation id from which to fetch the messages
     * @param page the starting index for the next page
     * @param pageSize The amount of elements to fetch
     * @return The historic chat messages fetched
     */
    suspend fun fetchHistoricChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int
    ): KusResult<List<Any>>

    /**
     * Fetches the chat messages from server
     *
     * @param conversationId The conversation id from which to fetch the messages
     * @param page the starting index for the next page
     * @param pageSize The amount of elements to fetch
     * @param startTimeToken The start time token of the conversation
     * @return The chat messages fetched
     */
    suspend fun fetchChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int,
        startTimeToken: Long? = null
    ): KusResult<List<Any>>

    /**
     * Uploads the given attachments to Dranebex API
     *
     * @param attachments The attachments to upload
     * @return The attachments from server
     */
    suspend fun uploadAttachments(attachments: List<KusUploadAttachment>): KusResult<List<KusChatAttachment>>

    /**
     * Sends a message to the Dranebex API
     *
     * @param message The message to send
     * @param payload Extra information to send in the msessage
     * @param lastDeflectionData Data sent from previous deflection
     * @param attachments The attachments to upload
     * @param conversationId The conversation id that this message belongs to
     * @return A [KusResult] with the message or an error
     */
    suspend fun sendMessageWithAttachment(
        message: String?,
        payload: String?,
        lastDeflectionData: KusKbLastDeflectionData?,
        attachments: List<KusChatAttachment>?,
        conversationId: String,
    ): KusResult<KusChatMessage>

    /**
     * Marks the given message ids as delivered.
     *
     * @param conversationId The conversation id that this message belongs to
     * @param messages The messages
     * @return A [KusResult] with true value if all messages were marked as delivered or an error
     */
    suspend fun markAsDelivered(conversationId: String, messages: List<KusChatMessage>): KusResult<Boolean>

    /**
     * Mark new agent messages as delivered
     */
    suspend fun markNewAgentMessagesDelivered()

    /**
     * Clears message cached
     */
    fun clear()

    /**
     * Updates typing status to the DranebexClient
     *
     * @param conversationId The conversation id that this message belongs to
     * @param typingStatus The typing status
     * @return A [KusResult] with true value if successfully otherwise false or an error
     */
    suspend fun sendTypingStatus(conversationId: String, typingStatus: KusTypingStatus): KusResult<Boolean>

    /**
     * Transforms the read received chat message from the api to the client state
     *
     * @param conversationId The conversation id the message belongs to
     * @param chatMessage The read message
     * @return The mapped message
     */
    suspend fun transformMessage(conversationId: String, chatMessage: KusChatMessage): KusResult<KusChatMessage>
}
