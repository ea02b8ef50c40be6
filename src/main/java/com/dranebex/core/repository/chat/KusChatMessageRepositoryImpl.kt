/*
 * Serves chat messages for a conversation by combining REST calls on the chat API with PubNub
 * channel actions, running each public operation on the injected IO dispatcher. Most operations
 * first confirm the conversation through the conversation repository, then either pick a channel
 * by type from its channel info or call the chat API, and turn failures into KusResult.Error
 * instead of throwing. Fetched lists pass through sortAndReturnMessages, which runs each message
 * through transformMessage before ordering them. Attachment details are read from the
 * localAttachmentDetails set before the network, and clear empties that set. Several operations
 * hand their work to top-level block functions, and some of those receive this repository itself.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatAttachmentMeta
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageNetworkPostBody
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.network.services.KusPubnubApi
import com.dranebex.core.utils.log.KusLog
import com.squareup.moshi.Moshi
import com.google.gson.internal.bind.util.ISO8601Utils as DateFormatter
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dranebex.core.repository.chat.fetchChatMessages as fetchChatMessagesBlock
import com.dranebex.core.repository.chat.getSentByUser as getSentByUserBlock
import com.dranebex.core.repository.chat.sendMessageWithAttachment as sendMessageWithAttachmentBlock
import com.dranebex.core.repository.chat.transformMessage as transformMessageBlock

/**
 * The dependencies and localAttachmentDetails are internal rather than private, so code in this
 * module that is handed the repository can reach them; ioDispatcher defaults to Dispatchers.IO and
 * can only be changed through the constructor.
 */
internal class KusChatMessageRepositoryImpl(
    internal val moshi: Moshi,
    internal val service: KusClientChatApi,
    internal val pubnubService: KusPubnubApi,
    internal val conversationRepository: KusConversationRepository,
    internal val userRepository: KusUserRepository,
    internal var localAttachmentDetails: HashSet<KusChatAttachment> = HashSet(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : KusChatMessageRepository {
    override suspend fun fetchChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int,
        startTimeToken: Long?
    ): KusResult<List<Any>> {
        // Runs the fetch block on the IO dispatcher and passes its result through unchanged,
        // errors included.
        return withContext(ioDispatcher) {
            fetchChatMessagesBlock(conversationId, startTimeToken)
        }
    }

    override suspend fun fetchChatMessagesBeforeTimestamp(
        conversationId: String,
        timestamp: Long?,
        pageSize: Int
    ): KusResult<List<Any>> {
        return withContext(ioDispatcher) {
            try {
                // The conversation lookup only gates the request and its data is not used; any
                // non-Success result ends with an error without calling the chat API.
                when (conversationRepository.getConversation(conversationId)) {
                    is KusResult.Success -> {
                        // Passing true makes the formatter write UTC ISO 8601 with milliseconds,
                        // so a timestamp of 0 becomes "1970-01-01T00:00:00.000Z"; a null timestamp
                        // is sent as null.
                        val resultDate = timestamp?.let { DateFormatter.format(Date(it), true) }
                        val response = service.getChatMessagesBeforeTimestamp(
                            conversationId = conversationId,
                            timestamp = resultDate,
                            size = pageSize
                        )
                        // A null data field throws on the !! and is caught below, becoming
                        // KusResult.Error carrying the NullPointerException.
                        sortAndReturnMessages(response.data!!, conversationId)
                    }
                    else -> {
                        val message = "Error while fetching chat messages. Conversation with id $conversationId not found"
                        KusLog.kusLogError(message)
                        KusResult.Error(KusApplicationException(message))
                    }
                }
            } catch (e: Exception) {
                // Any exception from the lookup, the request or the sorting is logged and returned
                // as the error itself, not wrapped.
                KusLog.kusLogError("Error while fetching chat messages", e)
                KusResult.Error(e)
            }
        }
    }

    override suspend fun fetchHistoricChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int
    ): KusResult<List<Any>> {
        return withContext(ioDispatcher) {
            try {
                when (conversationRepository.getConversation(conversationId)) {
                    is KusResult.Success -> {
                        // page and pageSize go straight to the API; as above, null data becomes an
                        // error through the catch.
                        val historicalMessages =
                            service.getHistoricChatMessages(conversationId, page, pageSize)
                        sortAndReturnMessages(historicalMessages.data!!, conversationId)
                    }
                    else -> {
                        val message = "Error while fetching chat messages. Conversation with id $conversationId not found"
                        KusLog.kusLogError(message)
                        KusResult.Error(KusApplicationException(message))
                    }
                }
            } catch (e: Exception) {
                KusLog.kusLogError("Error while fetching chat messages", e)
                KusResult.Error(e)
            }
        }
    }

    override suspend fun markAsDelivered(
        conversationId: String,
        messages: List<KusChatMessage>
    ): KusResult<Boolean> {
        return withContext(ioDispatcher) {
            try {
                when (val conversationResult = conversationRepository.getConversation(conversationId)) {
                    is KusResult.Success -> {
                        // Delivery goes on the channel whose type is CONVERSATION; if there is
                        // none or channels is null, the method returns an error before any API or
                        // PubNub call.
                        val channelToSendMessage = conversationResult.data.channelInfo.data.channels?.find {
                            it.type == KusChannelType.CONVERSATION.value
                        }?.name ?: return@withContext KusResult.Error(
                            KusApplicationException(
                                "Error while marking message as delivered. Channel name not found in pubnub"
                            )
                        )
                        // Ids are joined with commas; a message with no id is logged and adds an
                        // empty entry, so ids "a", null, "b" give "a,,b".
                        val messageIds = messages.joinToString(",") { message ->
                            message.id ?: run {
                                KusLog.kusLogError("Message ID is not available for message with pubnub timetoken ${message.pubnubTimetoken}")
                                ""
                            }
                        }
                        // The API call comes first; if it throws, no PubNub action is sent and the
                        // catch returns an error.
                        service.markAsDelivered(conversationId, messageIds)
                        // Only messages with a timetoken get a PubNub delivery action, each sent
                        // separately to the same channel.
                        messages.forEach { message ->
                            message.pubnubTimetoken?.let {
                                pubnubService.markAsDelivered(
                                    it.toLong(),
                                    channelToSendMessage
                                )
                            }
                        }
                        KusResult.Success(true)
                    }
                    else -> {
                        val message = "Error while marking message as delivered. Conversation with id $conversationId does not exist"
                        KusLog.kusLogError(message)
                        KusResult.Error(KusApplicationException(message))
                    }
                }
            } catch (e: Exception) {
                KusLog.kusLogError("Error while marking message as delivered", e)
                // Unlike the fetch methods, the exception is wrapped in a new
                // KusApplicationException that keeps only its localized message.
                KusResult.Error(KusApplicationException("Error while marking message as delivered ${e.localizedMessage}"))
            }
        }
    }

    /**
     * Marks pending messages delivered on every channel PubNub lists and returns nothing; a
     * non-Success channel list ends the work silently.
     */
    override suspend fun markNewAgentMessagesDelivered() {
        withContext(ioDispatcher) {
            try {
                when (val channels = pubnubService.fetchAllChannelList()) {
                    is KusResult.Success -> {
                        for (channel in channels.data) {
                            // A null result skips the channel; otherwise first is the conversation
                            // id and second the messages, with null entries dropped.
                            val messages = pubnubService.fetchMessagesWithoutDeliveryAction(channel)
                                ?: continue
                            val conversationMessage = messages.second.filterNotNull()
                            val convoId = messages.first
                            val chunkSize = 10
                            val totalSize = conversationMessage.size
                            // Messages go in batches of 10, so 23 messages give ranges 0 to 10, 10
                            // to 20 and 20 to 23.
                            for (start in 0 until totalSize step chunkSize) {
                                val end = (start + chunkSize).coerceAtMost(totalSize)
                                val chunk = conversationMessage.subList(start, end)
                                // The result is ignored; markAsDelivered catches its own
                                // exceptions and returns them as errors, so later chunks and
                                // channels still run.
                                markAsDelivered(convoId, chunk)
                            }
                        }
                    }

                    else -> return@withContext
                }
            } catch (e: Exception) {
                // Anything thrown here stops the remaining channels and is only logged.
                KusLog.kusLogError("Error while marking message as delivered on init", e)
            }
        }
    }

    override suspend fun sendMessageWithAttachment(
        message: String?,
        payload: String?,
        lastDeflectionData: KusKbLastDeflectionData?,
        attachments: List<KusChatAttachment>?,
        conversationId: String
    ): KusResult<KusChatMessage> {
        return withContext(ioDispatcher) {
            // The block takes attachments before payload, an order that differs from this method's
            // parameters.
            sendMessageWithAttachmentBlock(message, attachments, payload, lastDeflectionData, conversationId)
        }
    }

    override suspend fun sendTypingStatus(
        conversationId: String,
        typingStatus: KusTypingStatus
    ): KusResult<Boolean> {
        return withContext(ioDispatcher) {
            try {
                when (val conversationResult = conversationRepository.getConversation(conversationId)) {
                    is KusResult.Success -> {
                        // Typing status uses the SHARED_CONVERSATION channel, not the CONVERSATION
                        // channel used for delivery.
                        val channelToSendMessage = conversationResult.data.channelInfo.data.channels?.find {
                            it.type == KusChannelType.SHARED_CONVERSATION.value
                        }?.name ?: return@withContext KusResult.Error(
                            KusApplicationException(
                                "Error while sending typing status. Channel name not found in pubnub"
                            )
                        )
                        // The PubNub result is returned as is.
                        return@withContext pubnubService.sendTypingStatus(typingStatus, channelToSendMessage)
                    }

                    else -> {
                        val message = "Error while sending typing status. Conversation with id $conversationId does not exist"
                        KusLog.kusLogError(message)
                        return@withContext KusResult.Error(KusApplicationException(message))
                    }
                }
            } catch (e: Exception) {
                KusLog.kusLogError("Error while sending typing status", e)
                return@withContext KusResult.Error(
                    KusApplicationException(
                        "Error while sending typing status ${e.localizedMessage}"
                    )
                )
            }
        }
    }

    override suspend fun transformMessage(
        conversationId: String,
        chatMessage: KusChatMessage
    ): KusResult<KusChatMessage> {
        return withContext(ioDispatcher) {
            transformMessageBlock(conversationId, chatMessage)
        }
    }

    override suspend fun uploadAttachments(
        attachments: List<KusUploadAttachment>
    ): KusResult<List<KusChatAttachment>> {
        return withContext(ioDispatcher) {
            // The block receives this repository instance along with the attachments.
            uploadAttachmentsBlock(attachments, this@KusChatMessageRepositoryImpl)
        }
    }

    override fun clear() {
        // Empties the attachment set, so later lookups in fetchAttachmentDetails go to the
        // network.
        localAttachmentDetails.clear()
    }

    /**
     * Helper functions
     */

    internal suspend fun sortAndReturnMessages(
        messages: List<Any>,
        conversationId: String
    ): KusResult.Success<List<Any>> {
        // Holds the last KusSatisfaction seen; if the list has several, earlier ones are dropped.
        var messageSatisfaction: KusSatisfaction? = null
        var listOfChatMessages: MutableList<Any> = messages.mapNotNull { message ->
            when (message) {
                is KusChatMessage -> {
                    // Each message goes through transformMessage, which switches to the IO
                    // dispatcher again; a failed transform yields null and the message is left
                    // out.
                    transformMessage(conversationId, message).dataOrNull
                }
                is KusSatisfaction -> {
                    messageSatisfaction = message
                    null
                }
                else -> {
                    // Entries of any other type are discarded.
                    null
                }
            }
        }.sortedBy { it.createdAt }.toMutableList()

        // The satisfaction entry always goes after the sorted messages
        messageSatisfaction?.let { listOfChatMessages.add(it) }

        return KusResult.Success(listOfChatMessages)
    }

    internal suspend fun fetchAttachmentDetails(
        messageId: String,
        attachmentId: String
    ): KusChatAttachment? {
        return withContext(ioDispatcher) {
            try {
                // A stored attachment with the same id wins and no network call is made; a fetched
                // result is not added to the set here.
                localAttachmentDetails.find { it.id == attachmentId }
                    ?: service.getAttachmentDetails(messageId, attachmentId)
            } catch (e: Exception) {
                KusLog.kusLogError("Error while fetching chat attachment details", e)
                // Failures give null rather than an error result, so callers cannot tell a missing
                // attachment from a failed request.
                null
            }
        }
    }

    private suspend fun getSentByUser(chatMessage: KusChatMessage): KusUser? {
        return withContext(ioDispatcher) {
            getSentByUserBlock(chatMessage)
        }
    }

    private suspend fun uploadAttachmentOnS3(
        attachment: KusUploadAttachment,
        uploadMeta: KusChatAttachmentMeta
    ) {
        return withContext(ioDispatcher) {
            // The block takes the metadata before the attachment, reversing this method's
            // parameter order, plus this repository.
            uploadAttachmentOnS3Block(uploadMeta, attachment, this@KusChatMessageRepositoryImpl)
        }
    }

    internal suspend fun postMessage(
        message: String?,
        payload: String?,
        lastDeflectionData: KusKbLastDeflectionData? = null,
        attachmentIds: List<String>?,
        conversationId: String
    ): KusChatMessage {
        // The conversation id is sent as the session field, and attachments are referenced by id
        // only.
        val positedMessage = KusChatMessageNetworkPostBody(
            session = conversationId,
            body = message,
            payload = payload,
            lastDeflection = lastDeflectionData,
            attachments = attachmentIds
        )
        return withContext(ioDispatcher) {
            // The posted message returned by the API is the result; exceptions are not caught here
            // and reach the caller.
            service.postChatMessage(positedMessage)
        }
    }
}
