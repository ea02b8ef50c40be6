/*
 * Turns PubNub callbacks into repository updates and listener notifications for chat
 * conversations. message() reads each message's event type and routes it to a handler. Most
 * handlers parse the payload on the calling thread and then launch the repository and listener
 * work on the shared scope, so the callback returns without waiting. Chat messages update the
 * stored conversation's preview, last-message time, participant set and unread count, and agent
 * messages are then marked delivered. Typing signals become typing indicators, and clear() cancels
 * the scope so queued or later handler work does not run.
 */
package com.dranebex.core.network.services

import com.google.gson.JsonObject
import com.dranebex.core.DranebexCore
import com.dranebex.core.listeners.KusListenerManagerImpl
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.AttachmentPreview
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.models.chat.TextPreview
import com.dranebex.core.models.pubnub.KusPubnubMessageEventType
import com.dranebex.core.models.pubnub.asChatMessage
import com.dranebex.core.models.pubnub.asConversation
import com.dranebex.core.models.pubnub.asKusConversationMergeData
import com.dranebex.core.models.pubnub.asSatisfaction
import com.dranebex.core.models.pubnub.asTypingStatus
import com.dranebex.core.models.pubnub.getMessageEvent
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.repository.chat.KusChatMessageRepository
import com.dranebex.core.repository.chat.KusConversationRepository
import com.dranebex.core.repository.chat.KusUserRepository
import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNObjectEventResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The default scope pairs the dispatcher with a SupervisorJob, so one failed handler coroutine
 * does not cancel the scope or its sibling handlers.
 */
internal class KusPubnubListener(
    private val chatMessageRepository: KusChatMessageRepository,
    private val conversationRepository: KusConversationRepository,
    private val userRepository: KusUserRepository,
    private val trackingTokenRepository: KusTrackingTokenRepository,
    private val pubnubApi: KusPubnubApi,
    private val listenerManager: KusListenerManagerImpl,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val job: Job = SupervisorJob(),
    private val scope: CoroutineScope = CoroutineScope(defaultDispatcher + job),
) : SubscribeCallback() {

    /**
     * Returns early, with no listener call, if the message cannot be parsed or transformed.
     * Otherwise it notifies listeners and then updates the stored conversation if one is found. A
     * channel with no '-' yields the whole channel name as the id, for example "abc" gives "abc".
     */
    private suspend fun onMessageReceived(pnMessageResult: PNMessageResult) =
        withContext(defaultDispatcher) {
            // The conversation id is the part of the channel name before the first '-'
            val channel = pnMessageResult.channel
            val conversationId = channel.split("-").first()
            // A null parse result drops the event silently.
            val kusMessage = pnMessageResult.asChatMessage() ?: return@withContext

            val result = chatMessageRepository.transformMessage(conversationId, kusMessage)
            // Any non-success result stops here, so listeners never see this message.
            if (result !is KusResult.Success) return@withContext
            val chatMessage = result.data

            // Listeners receive the message before the conversation's preview, unread count and
            // last-message time change.
            listenerManager.onChatMessageReceived(conversationId, chatMessage)

            // Determine conversation preview
            val preview =
                chatMessage.attachments?.takeIf { it.isNotEmpty() }?.let { AttachmentPreview(chatMessage.direction) }
                    ?: TextPreview(chatMessage.body ?: "-")

            // Update unread message count
            val unreadMessageCount =
                if (chatMessage.direction == KusChatMessageDirection.AGENT) conversationRepository.incrementUnreadCountInMap(
                    conversationId
                ).also {
                    // Only agent messages raise the unread count, and the new count is reported
                    // even if the conversation lookup below fails. For user messages the value
                    // stays null.
                    listenerManager.onUnreadCountChange(conversationId, it)
                } else null

            (conversationRepository.getConversation(conversationId) as? KusResult.Success<KusConversation>)?.data.let { conversation ->
                if (conversation != null) {
                    // A null count keeps the stored unread count unchanged.
                    unreadMessageCount?.let { conversation.unreadMessageCount = it }
                    conversation.preview = preview
                    // Both the stored conversation and the listener get the message's createdAt as
                    // the latest message time.
                    conversation.lastMessageAt = chatMessage.createdAt
                    listenerManager.onConversationLastMessageAtChanged(
                        conversationId,
                        chatMessage.createdAt
                    )

                    // Copies the users into a new set, or starts an empty one when users is null,
                    // so the check below compares against the current participants.
                    val currentSet = conversation.users?.toMutableSet() ?: mutableSetOf()
                    chatMessage.sentByUser?.let { user ->
                        if (!currentSet.contains(user)) {
                            // The sender is announced as joined only the first time it is absent
                            // from the set, whatever the message direction; later messages from an
                            // equal user find it and skip this.
                            listenerManager.onAgentJoined(conversationId, user)
                            currentSet.add(user)
                            conversation.users = currentSet
                        }
                    }

                    // Changes are saved only when the conversation lookup succeeded; otherwise
                    // preview, time and users are not saved.
                    conversationRepository.addOrReplace(conversation)
                }
            }

            if (chatMessage.direction == KusChatMessageDirection.AGENT) {
                // Marked delivered after the conversation is saved, and only for agent messages.
                chatMessageRepository.markAsDelivered(conversationId, listOf(chatMessage))
            }
        }


    /**
     * An unknown or null event name falls through to the empty branch. Exceptions thrown while
     * parsing or dispatching on this thread are logged and not rethrown. Exceptions inside
     * launched coroutines are not caught here.
     */
    override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
        KusLog.kusLogPubnub("Pubnub message callback : $pnMessageResult")

        try {
            val kusMessageEvent = pnMessageResult.getMessageEvent()
            when (kusMessageEvent?.name) {
                KusPubnubMessageEventType.AGENT_MESSAGE_RECEIVED,
                KusPubnubMessageEventType.USER_MESSAGE_RECEIVED -> scope.launch(defaultDispatcher) {
                    onMessageReceived(pnMessageResult)
                }

                KusPubnubMessageEventType.CONVERSATION_ENDED -> {
                    onConversationEnded(pnMessageResult)
                }

                KusPubnubMessageEventType.CONVERSATION_DELETED -> {
                    onConversationDeleted(pnMessageResult)
                }

                KusPubnubMessageEventType.SESSION_UPDATE -> {
                    onSessionUpdate(pnMessageResult)
                }

                KusPubnubMessageEventType.CSAT -> onSatisfactionEventReceived(pnMessageResult)

                KusPubnubMessageEventType.ASSISTANT_ENDED -> onAssistantEnded(pnMessageResult)
                KusPubnubMessageEventType.CONVERSATION_MERGED -> onConversationMerged(
                    pnMessageResult
                )

                KusPubnubMessageEventType.CUSTOMER_DELETED -> onCustomerDeleted(pnMessageResult)

                else -> {}
            }
        } catch (e: Exception) {
            KusLog.kusLogError("Error while handling pubnub message event", e)
        }
    }

    /**
     * messageAction, objects, presence and status callbacks are only logged.
     */
    override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {
        KusLog.kusLogPubnub("Pubnub messageAction callback : $pnMessageActionResult")
    }

    override fun objects(pubnub: PubNub, objectEvent: PNObjectEventResult) {
        KusLog.kusLogPubnub("Pubnub objects callback : $objectEvent")
    }

    override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {
        KusLog.kusLogPubnub("Pubnub presence callback : $pnPresenceEventResult")
    }

    /**
     * Only typing-start and typing-end statuses are forwarded, and both go through onAgentIsTyping
     * with the status in the payload. Every other signal is ignored.
     */
    override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {
        try {
            val status = pnSignalResult.asTypingStatus()
            if (status == KusTypingStatus.USER_TYPING_STARTED || status == KusTypingStatus.USER_TYPING_ENDED) {
                scope.launch(defaultDispatcher) {
                    // The conversation id is the part of the channel name before the first '-'
                    val conversationId = pnSignalResult.channel.split("-").first()
                    // Without a publisher no indicator is sent.
                    val publisher = pnSignalResult.publisher ?: return@launch
                    // A failed user lookup leaves the profile null, and the indicator is still
                    // sent.
                    val profile =
                        (userRepository.getUser(publisher) as? KusResult.Success<KusUser?>)?.data
                    val payload = KusTypingIndicator(
                        conversationId,
                        publisher,
                        profile,
                        status
                    )
                    listenerManager.onAgentIsTyping(
                        conversationId,
                        payload
                    )
                }
            }
        } catch (e: Exception) {
            KusLog.kusLogError("Error while handling pubnub signal event", e)
        }
    }

    override fun status(pubnub: PubNub, pnStatus: PNStatus) {
        KusLog.kusLogPubnub("Pubnub Status callback : $pnStatus")
    }

    /**
     * The transformed conversation is saved before listeners are told the assistant ended.
     */
    private fun onAssistantEnded(result: PNMessageResult) {
        KusLog.kusLogDebug("on assistant ended event received")
        val kusConversation = result.asConversation()
        kusConversation?.let {
            scope.launch {
                val conversation =
                    conversationRepository.transformConversation(kusConversation)
                conversationRepository.addOrReplace(conversation)
                listenerManager.onAssistantEnded(conversation)
            }
        }
    }

    /**
     * The deleted flag is set on the transformed object, listeners are notified, and the
     * repository marks it deleted last.
     */
    private fun onConversationDeleted(result: PNMessageResult) {
        KusLog.kusLogDebug("on conversation ended event received")
        val kusConversation = result.asConversation()
        kusConversation?.let {
            scope.launch {
                val conversation =
                    conversationRepository.transformConversation(kusConversation)
                conversation.deleted = true
                listenerManager.onConversationDeleted(conversation)
                conversationRepository.markConversationDeleted(conversation)
            }
        }
    }

    /**
     * Listeners are notified before the repository marks the conversation ended; unlike the
     * assistant-ended path, addOrReplace is not called here.
     */
    private fun onConversationEnded(result: PNMessageResult) {
        KusLog.kusLogDebug("on conversation ended event received")
        val kusConversation = result.asConversation()
        kusConversation?.let {
            scope.launch {
                val conversation =
                    conversationRepository.transformConversation(kusConversation)
                listenerManager.onConversationEnded(conversation)
                conversationRepository.markConversationEnded(conversation)
            }
        }

    }

    /**
     * Parsing happens on the calling thread, and a missing merge payload, source id or target id
     * ends handling with no coroutine launched. Both conversations must load successfully, or
     * nothing is reported.
     */
    private fun onConversationMerged(result: PNMessageResult) {
        KusLog.kusLogDebug("on conversation merged event received")
        val conversationMergeData = result.asKusConversationMergeData() ?: return
        val sourceId = conversationMergeData.relationships?.source?.data?.id ?: return
        val targetId = conversationMergeData.relationships.target?.data?.id ?: return
        scope.launch {
            val sourceConversation =
                (conversationRepository.getConversation(sourceId) as? KusResult.Success<KusConversation?>)?.data
                    ?: return@launch
            val targetConversation =
                (conversationRepository.getConversation(targetId) as? KusResult.Success<KusConversation?>)?.data
                    ?: return@launch
            // mergedTo is set on the loaded source object that is handed to the listener; nothing
            // in this method saves it back.
            sourceConversation.mergedTo = targetId
            listenerManager.onConversationMerged(sourceConversation, targetConversation)
        }
    }

    /**
     * Listeners hear of the deletion before logout. Any exception from getInstance or logOut is
     * logged at debug level as the core not being initialized.
     */
    private fun onCustomerDeleted(result: PNMessageResult) {
        scope.launch {
            listenerManager.onCustomerDeleted()
            try {
                DranebexCore.getInstance().logOut()
            } catch (e: Exception) {
                KusLog.kusLogDebug("Dranebex not initialized, no logout required")
            }
        }
    }

    /**
     * The new customer id is stored before initAndSubscribe runs, and listeners hear of the merge
     * only after that call returns.
     */
    private fun onCustomerMerged(mergedToId: String) {
        scope.launch {
            trackingTokenRepository.setCustomerId(mergedToId)
            pubnubApi.initAndSubscribe()
            listenerManager.onCustomerMerged(mergedToId)
        }
    }

    /**
     * The conversation id comes from the channel, as in the message path; a null satisfaction
     * parse does nothing.
     */
    private fun onSatisfactionEventReceived(result: PNMessageResult) {
        // The conversation id is the part of the channel name before the first '-'
        val conversationId = result.channel.split("-").first()
        val kusSatisfaction = result.asSatisfaction()
        kusSatisfaction?.let { satisfaction ->
            scope.launch {

                // A satisfaction event always counts as one unread item, whatever its content.
                conversationRepository.incrementUnreadCountInMap(conversationId).also {
                    listenerManager.onUnreadCountChange(
                        conversationId, it
                    )
                }

                listenerManager.onSatisfactionEventReceived(
                    conversationId,
                    satisfaction
                )

                // The preview shows the form's introduction, or "-" when the form or its
                // introduction is null.
                listenerManager.onPreviewChanged(
                    conversationId,
                    TextPreview(satisfaction.form?.introduction ?: "-")
                )
            }
        }
    }

    /**
     * Reads data.changes from the JSON message. If attributes has lockedAt with op "remove", the
     * conversation named by the top-level id is reopened. For example,
     * {"id":"c1","data":{"changes":{"attributes":{"lockedAt":{"op":"remove"}}}}} reopens "c1".
     * Otherwise relationships.customer.after.data.id is treated as a customer merge target.
     */
    private fun onSessionUpdate(result: PNMessageResult) {
        try {
            val jsonMessage = (result.message as JsonObject)
            val statusChange = jsonMessage
                .getAsJsonObject("data")
                .getAsJsonObject("changes")
            // attributes must exist even for the customer path, because a missing object makes
            // has() throw and the event is only logged.
            if (statusChange.getAsJsonObject("attributes")
                    .has("lockedAt") && statusChange
                    .getAsJsonObject("attributes")
                    .getAsJsonObject("lockedAt")["op"].asString == "remove"
            )
                jsonMessage["id"].asString?.let { reopenConversation(it) }
            else {
                // Any missing object along this path throws and is caught below, so no merge
                // happens.
                val customerId = statusChange.getAsJsonObject("relationships")
                    .getAsJsonObject("customer")
                    .getAsJsonObject("after")
                    .getAsJsonObject("data")["id"].asString
                customerId?.let { onCustomerMerged(it) }
            }
        } catch (e: Exception) {
            KusLog.kusLogError("Exception while converting PNMessageResult asMergedCustomerId", e)
        }
    }

    /**
     * Listeners are told the conversation is unended only when the repository reopens it
     * successfully.
     */
    private fun reopenConversation(conversationId: String) {
        scope.launch {
            val result = conversationRepository.reopenConversation(conversationId)
            if (result is KusResult.Success)
                listenerManager.onConversationUnended(result.data)
        }
    }

    /**
     * Cancels the scope's job. Running handlers stop at their next suspension point, and
     * coroutines launched after this never run, so this listener should not be reused.
     */
    fun clear() {
        scope.cancel()
    }
}
