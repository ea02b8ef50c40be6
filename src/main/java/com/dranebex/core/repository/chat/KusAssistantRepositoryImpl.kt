package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.exception.KusConversationClosedException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.models.chat.KusAssistantInitNetworkPostBody
import com.dranebex.core.models.chat.KusAssistantMessageNetworkPostBody
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.utils.log.KusLog

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

/**
 * Implementation of [KusAssistantRepository]
 */
internal class KusAssistantRepositoryImpl(
    private val service: KusClientChatApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : KusAssistantRepository {

    /**
     * Cached [KusResult] of [KusAssistant]
     */
    private var assistant: KusResult<KusAssistant>? = null

    /**
     * Gets the current [KusAssistant], from the cache or from Dranebex API
     *
     * @param assistantId The current assitant to get
     * @return [KusResult] of [KusAssistant]
     */
    override suspend fun getAssistant(assistantId: String): KusResult<KusAssistant> {
        // Only a successful fetch is stored in the cache, so a failed fetch is tried again on the
        // next call. Once cached, the assistantId argument is ignored until clear() runs, even if
        // a different id is passed.
        return assistant ?: fetchAssistant(assistantId, null)
    }

    /**
     * Sends a message to the Dranebex API - From the UI to the assistant
     *
     * @param body The body of the message to send
     * @param messageAction The message action
     * @param conversationId The conversation id this message will sent to
     * @param assistantId The assistant to send this messag to
     * @param isInitialMessage If its an initial message, the assistant's start data is sent along
     * @param lastDeflectionData Data sent from previous deflection
     * @param attachments The attachments of the message
     * @return [KusResult] of [KusChatMessage]
     */
    override suspend fun postAssistantMessage(
        body: String,
        messageAction: KusMessageAction?,
        conversationId: String,
        assistantId: String,
        isInitialMessage: Boolean,
        lastDeflectionData: KusKbLastDeflectionData?,
        attachments: List<KusChatAttachment>?
    ): KusResult<KusChatMessage> {
        // Throws only when both are missing. A blank body with a conversation id passes, and so
        // does a text body with an empty conversation id.
        if (body.isBlank() && conversationId.isEmpty()) {
            throw KusApplicationException("Error sending assistant message. ConversationId or Message cannot be null or empty")
        }

        // Reuses the cached assistant when one exists. A fetch error turns into a not-found Error
        // result instead of the original exception.
        val currentAssistant = getAssistant(assistantId).dataOrNull
        return if (currentAssistant == null) {
            KusResult.Error(
                KusApplicationException("Error while sending message to Assistant - Assitant with id $assistantId not found")
            )
        } else {
            // When an action is present, its display text becomes the message body and its value
            // goes as actionText.
            val displayBody = messageAction?.displayText ?: body

            // The four start fields are sent only on the initial message. On later messages they
            // are null, so the server gets only the conversation data.
            val postBody = KusAssistantMessageNetworkPostBody(
                assistant = if (isInitialMessage) currentAssistant.id else null,
                dialog = if (isInitialMessage) currentAssistant.dialog else null,
                node = if (isInitialMessage) currentAssistant.node else null,
                initialMessages = if (isInitialMessage) currentAssistant.messages else null,
                session = conversationId,
                body = displayBody,
                lastDeflection = lastDeflectionData,
                payload = messageAction?.value,
                attachments = attachments?.map { it.id }
            )

            withContext(ioDispatcher) {
                try {
                    // The attachments given by the caller are set on the returned message. The
                    // server response does not supply them.
                    service.postAssistantMessage(postBody).apply {
                        this.attachments = attachments?.toMutableList()
                    }.let { KusResult.Success(it) }
                } catch (e: HttpException) {
                    // HTTP 423 is mapped to KusConversationClosedException so callers can tell a
                    // closed conversation apart from other HTTP failures.
                    if (e.code() == 423) {
                        KusLog.kusLogError(
                            "Error while sending message to Assistant, conversation is already closed",
                            e
                        )
                        KusResult.Error(
                            KusConversationClosedException("Error while sending message to Assistant, conversation is already closed")
                        )
                    } else {
                        KusLog.kusLogError("Error while sending message to Assistant", e)
                        KusResult.Error(e)
                    }
                } catch (e: Exception) {
                    KusLog.kusLogError("Error while sending message to Assistant", e)
                    KusResult.Error(e)
                }
            }
        }
    }

    /**
     * Clears assistant data
     */
    override fun clear() {
        // After this, the next getAssistant call fetches again from the server.
        assistant = null
    }

    /**
     * Gets the current [KusAssistant] from Dranebex API and caches it
     *
     * @return [KusResult] of [KusAssistant]
     */
    override suspend fun fetchAssistant(assistantId: String, dialogId: String?): KusResult<KusAssistant> {
        // Unlike getAssistant, this always hits the server and replaces any cached value on
        // success. A failure keeps the previous cache.
        return withContext(ioDispatcher) {
            try {
                KusLog.kusLogDebug("Fetching Chat Assistant from server")
                val mAssistant = service.getAssistant(
                    KusAssistantInitNetworkPostBody(assistantId, dialogId)
                )
                // The Success wrapper itself is cached, so getAssistant can return it as is
                // without wrapping it again.
                val mAssistantResult = KusResult.Success(mAssistant)
                assistant = mAssistantResult
                mAssistantResult
            } catch (e: Exception) {
                KusLog.kusLogError("Error while fetching Chat Assistant from server", e)
                KusResult.Error(e)
            }
        }
    }
}
