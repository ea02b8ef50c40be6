/*
 * Implements the chat provider by passing most calls straight to repositories and the real-time
 * messaging service, adding checks and side effects around a few of them. init checks chat
 * availability, may pick an assistant through the rules engine, then starts the real-time
 * subscription and loads the unread count and active conversation ids. createConversation creates
 * the conversation, records the customer id from its raw JSON, subscribes the needed channels, and
 * sends each message through sendMessageWithAttachments, which routes to the assistant or the
 * regular message repository. Chat settings are read from the settings repository on each use
 * rather than kept here. logIn reruns init after a successful login, while logOut clears
 * repository state and resets the real-time service.
 */
package com.dranebex.core.providers

import androidx.lifecycle.LiveData
import com.dranebex.core.DranebexCore
import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.listeners.KusListenerManager
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.KusSchedule
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusSatisfactionNetworkPostBody
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.models.pubnub.KusPresenceEvent
import com.dranebex.core.network.services.KusPubnubApi
import com.dranebex.core.repository.KusChatSettingRepository
import com.dranebex.core.repository.KusCurrentUserRepository
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.repository.chat.KusAssistantRepository
import com.dranebex.core.repository.chat.KusChatMessageRepository
import com.dranebex.core.repository.chat.KusConversationRepository
import com.dranebex.core.repository.chat.KusUserRepository
import com.dranebex.core.utils.ChatAssistantRulesEngine
import com.dranebex.core.utils.log.KusLog
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dranebex SDK Chat Provider
 *
 * @param moshi Pre-configured Moshi instance
 * @param chatSettingRepository KusChatSettingRepository instance
 * @param trackingTokenRepository KusTrackingTokenRepository instance
 * @param conversationRepository KusConversationRepository instance
 * @param chatMessagesRepository KusChatMessageRepository instance
 * @param userRepository KusUserRepository instance
 * @param pubnubService PubNub instance for real time chat updates
 * @param assistantRepository KusAssistantRepository instance
 * @param chatAssistantRulesEngine ChatAssistantRulesEngine instance
 * @param ioDispatcher Dispatcher.IO to be used for Coroutines
 */

internal class KusChatProviderImpl(
    private val moshi: Moshi,
    private val chatSettingRepository: KusChatSettingRepository,
    private val trackingTokenRepository: KusTrackingTokenRepository,
    private val conversationRepository: KusConversationRepository,
    private val chatMessagesRepository: KusChatMessageRepository,
    private val userRepository: KusUserRepository,
    private val currentUserRepository: KusCurrentUserRepository,
    private val pubnubService: KusPubnubApi,
    private val listenerManager: KusListenerManager,
    private val assistantRepository: KusAssistantRepository,
    private val chatAssistantRulesEngine: ChatAssistantRulesEngine,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : KusChatProvider {

    /**
     * Returns Error only when availability fails or is disabled; after that it always returns
     * Success(true), because the results of the assistant fetch, the subscription and the count
     * fetches are not checked.
     */
    override suspend fun init(): KusResult<Boolean> {
        val isChatAvailable = isChatAvailable()
        // A failed availability lookup is treated the same as KUS_DISABLED; every other
        // availability value lets initialisation continue.
        if (isChatAvailable !is KusResult.Success || isChatAvailable.data == KusChatAvailability.KUS_DISABLED) {
            KusLog.kusLogError("Chat is not available")
            return KusResult.Error(
                KusApplicationException("Chat is not available")
            )
        }

        // An assistant id already set in the core options takes priority, and the rules engine is
        // not consulted at all.
        if (DranebexCore.dranebexOptions?.chatAssistantId == null) {
            // Assistant override not set. Run rules.
            KusLog.kusLogDebug("Running Chat Assistant rules.")
            // If settings fail to load or hold no rules, no assistant is chosen here and init goes
            // on to the subscription steps.
            val assistantRules = getChatSettings().getDataOrNull()?.assistantRules
            if (assistantRules != null) {
                // The current customer is passed to the rules engine only when the tracking token
                // is verified; an unverified or missing token means the rules are evaluated with a
                // null customer.
                val customer = if (trackingTokenRepository.getToken()?.verified == true) {
                    currentUserRepository.getCurrentCustomer()?.getDataOrNull()
                } else {
                    null
                }
                val chatAssistantAction = chatAssistantRulesEngine.getChatAssistantAction(customer,
                    assistantRules)
                // Any null link in action, input or pendingAssistant gives a null id, and then the
                // core options and assistant stay as they were.
                val assistantId = chatAssistantAction?.input?.pendingAssistant?.assistant

                if (assistantId != null) {
                    // The chosen id is written into the core options before the assistant is
                    // fetched, so later settings lookups in this provider can see it; the fetch
                    // result itself is ignored.
                    DranebexCore.getInstance().updateCoreOptions(assistantId)
                    val startDialog = chatAssistantAction.input.pendingAssistant.startDialog
                    assistantRepository.fetchAssistant(assistantId, startDialog)
                }
            }
        } else {
            KusLog.kusLogDebug("Chat Assistant set via override. Assistant rules were skipped.")
        }

        // Read after the rules step; a null brand id is still passed on to the active conversation
        // fetch.
        val brandId = chatSettingRepository.getChatSettings().getDataOrNull()?.brandId()
        pubnubService.initAndSubscribe()
        fetchUnreadCount()
        fetchActiveConversationIds(brandId)

        return KusResult.Success(true)
    }

    /**
     * A plain pass-through; other methods here sometimes call the settings repository directly
     * instead of this method.
     */
    override suspend fun getChatSettings(): KusResult<KusChatSetting> {
        return chatSettingRepository.getChatSettings()
    }

    override suspend fun getConversation(conversationId: String): KusResult<KusConversation> {
        return conversationRepository.getConversation(conversationId)
    }

    /**
     * Scopes the page to the current brand when settings supply one, otherwise passes null as the
     * brand.
     */
    override suspend fun fetchConversations(page: Int, pageSize: Int): KusResult<List<KusConversation>> {
        val brandId = chatSettingRepository.getChatSettings().getDataOrNull()?.brandId()
        return conversationRepository.fetchConversations(page,
            pageSize,
            brandId)
    }

    override suspend fun fetchConversation(conversationId: String): KusResult<KusConversation> {
        return conversationRepository.fetchConversation(conversationId)
    }

    override suspend fun endConversation(conversationId: String): KusResult<KusConversation> {
        return conversationRepository.endConversation(conversationId)
    }

    /**
     * The whole creation flow, including every message send, runs on ioDispatcher.
     */
    override suspend fun createConversation(
        title: String?,
        messages: List<String>,
        attachments: List<KusUploadAttachment>,
        messageAction: KusMessageAction?,
        lastDeflectionData: KusKbLastDeflectionData?,
        attributes: Map<String, Any>?
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>> = withContext(ioDispatcher) {

        // A title alone cannot create a conversation: at least one message is required, because
        // the messages are what get sent after creation.
        if (messages.isNullOrEmpty()) {
            return@withContext KusResult.Error(
                KusApplicationException("Error while creating conversation. Cannot create conversation with empty chat message")
            )
        }

        // Both ids come from the same settings; either may be null when settings fail, and both
        // are then sent as null.
        val assistantId = chatSettingRepository.getChatSettings().getDataOrNull()?.assistantId()
        val brandId = chatSettingRepository.getChatSettings().getDataOrNull()?.brandId()

        // The conversation body prefers the title; for example title null and messages ["Hi",
        // "Order?"] gives body "Hi", and a 300-character title is cut to its first 256 characters.
        val firstMessage = title ?: messages.first()
        // The conversation body is limited to 256 characters
        val truncatedFirstMessage = firstMessage.take(256)

        val createConversationResult: KusResult<KusConversation> = conversationRepository.createConversation(
            body = truncatedFirstMessage,
            assistantId = assistantId,
            brandId = brandId,
            customAttributes = attributes
        )

        // Processing Result after conversation creation is attempted
        if (createConversationResult is KusResult.Success) {

            // Collects only sends that succeed with non-null data, so three messages with the
            // second failing yield two entries while the overall result is still Success; every
            // message in the loop is sent with isFirstMessage = true.
            val sentMessages = mutableListOf<KusChatMessage>()

            // The customer id is not read from a typed field; the conversation's raw JSON is
            // parsed again as KusObjectBaseModel and followed through
            // data.relationships.customer.data.id, and any null along that path skips the whole
            // block.
            val objectParsedModel = moshi.adapter(KusObjectBaseModel::class.java)
            val baseModel = objectParsedModel.fromJson(createConversationResult.data.rawJson ?: "")

            baseModel?.data?.relationships?.customer?.data?.id?.let { customerId ->
                // Only set when the created conversation carries a customer id
                if (customerId.isNotBlank()) {
                    // The customer id is stored on the tracking token first, then checkOrSubscribe
                    // is called, then the typing channel is subscribed when the setting allows it.
                    trackingTokenRepository.setCustomerId(customerId)
                    // Subscribe to pubnub channel
                    pubnubService.checkOrSubscribe()
                    // Typing channels are only joined when showTypingIndicatorCustomerWeb is
                    // exactly true; a null or failed settings value skips it.
                    if (getChatSettings().getDataOrNull()?.showTypingIndicatorCustomerWeb == true) {
                        // Picks the first channel whose type equals the SHARED_CONVERSATION value;
                        // with no such channel, or a null channel list, nothing is subscribed.
                        val sharedChannel = createConversationResult.data.channelInfo.data.channels?.firstOrNull { channel -> channel.type == KusChannelType.SHARED_CONVERSATION.value }?.name
                        sharedChannel?.let { channel ->
                            pubnubService.subscribeChannel(channel)
                        }
                    }

                }
            }

            // Send new messages; the attachments go with the first one only
            messages.forEachIndexed { index, chatMessage ->
                val sendMessageResult = sendMessageWithAttachments(
                    body = chatMessage,
                    messageAction = messageAction,
                    attachments = if (index == 0) attachments else emptyList(),
                    conversationId = createConversationResult.data.id!!,
                    isFirstMessage = true,
                    lastDeflectionData = lastDeflectionData
                )

                if (sendMessageResult is KusResult.Success && sendMessageResult.data != null) {
                    sentMessages.add(sendMessageResult.data)
                }
            }

            // Listeners are told once, after all sends, and receive the conversation as it was
            // returned by creation.
            listenerManager.chatProviderConversationCreated(createConversationResult.data)

            return@withContext KusResult.Success(Pair(createConversationResult.data, sentMessages))
        } else {
            // Any non-Success creation result is replaced by this generic error, so the
            // repository's own error is not passed to the caller.
            return@withContext KusResult.Error(
                KusApplicationException("Error while creating conversation")
            )
        }
    }

    /**
     * Paging and the optional start time token go to the repository unchanged.
     */
    override suspend fun fetchChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int,
        startTimeToken: Long?
    ): KusResult<List<Any>> {
        return chatMessagesRepository.fetchChatMessages(
            conversationId,
            page,
            pageSize,
            startTimeToken
        )
    }

    override suspend fun getChatMessagesBeforeTimestamp(
        conversationId: String,
        timeStamp: Long?,
        pageSize: Int
    ): KusResult<List<Any>> {
        return chatMessagesRepository.fetchChatMessagesBeforeTimestamp(
            conversationId,
            timeStamp,
            pageSize
        )
    }

    override suspend fun getHistoricChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int
    ): KusResult<List<Any>> {
        return chatMessagesRepository.fetchHistoricChatMessages(conversationId, page, pageSize)
    }

    /**
     * Resolves the conversation and assistant id first, uploads attachments, then sends the
     * message on one of two routes.
     */
    override suspend fun sendMessageWithAttachments(
        body: String?,
        messageAction: KusMessageAction?,
        attachments: List<KusUploadAttachment>?,
        conversationId: String,
        isFirstMessage: Boolean,
        lastDeflectionData: KusKbLastDeflectionData?
    ): KusResult<KusChatMessage> {
        // If the conversation cannot be found, it is null here and the message takes the regular
        // route.
        val conversation = getConversation(conversationId).getDataOrNull()

        val assistantId = chatSettingRepository.getChatSettings().getDataOrNull()?.assistantId()

        // Attachments are uploaded before choosing a route; a null or empty list skips the upload,
        // and a failed upload also gives null, so the message is still sent without attachments.
        val uploadedAttachments =
            if (attachments.isNullOrEmpty()) null else chatMessagesRepository.uploadAttachments(
                attachments
            ).getDataOrNull()

        // The assistant route needs both an assistant id in settings and a conversation flagged as
        // in assistant mode; a null body becomes an empty string there.
        if (
            assistantId != null &&
            conversation?.isInAssistantMode == true
        ) {
            return assistantRepository.postAssistantMessage(
                body = body ?: "",
                messageAction = messageAction,
                conversationId = conversationId,
                assistantId = assistantId,
                isInitialMessage = isFirstMessage,
                lastDeflectionData = lastDeflectionData,
                attachments = uploadedAttachments
            )
        } else {
            // The regular route passes a null body through unchanged and sends the message
            // action's value as the payload.
            return chatMessagesRepository.sendMessageWithAttachment(
                message = body,
                payload = messageAction?.value,
                lastDeflectionData = lastDeflectionData,
                attachments = uploadedAttachments,
                conversationId = conversationId
            )
        }
    }

    override fun addChatListener(listener: KusChatListener) {
        listenerManager.addChatListener(listener)
    }

    override fun removeChatListener(listener: KusChatListener) {
        listenerManager.removeChatListener(listener)
    }

    /**
     * Drops every registered chat listener at once through the listener manager.
     */
    override fun removeAllListeners() {
        listenerManager.clear()
    }

    override suspend fun sendTypingStatus(
        conversationId: String,
        typingStatus: KusTypingStatus
    ): KusResult<Boolean> {
        // Typing status is sent only when showTypingIndicatorWeb is exactly true; failed settings
        // count as disabled and return this error.
        if (getChatSettings().getDataOrNull()?.showTypingIndicatorWeb != true) {
            return KusResult.Error(
                KusApplicationException("showTypingIndicatorWeb setting is disabled for this org")
            )
        }

        return chatMessagesRepository.sendTypingStatus(conversationId, typingStatus)
    }

    /**
     * markRead returns nothing here, so listeners are told the unread count is 0 for this
     * conversation whatever the repository call did.
     */
    override suspend fun markRead(conversationId: String, messageIds: List<String>) {
        conversationRepository.markRead(conversationId, messageIds)
        listenerManager.chatProviderUnreadCountChange(conversationId, 0)
    }

    override suspend fun submitSatisfactionForm(
        conversationSatisfactionId: String,
        response: KusSatisfactionNetworkPostBody,
        conversationId: String
    ): KusResult<KusSatisfaction?> {
        val responseData = conversationRepository.submitSatisfactionForm(
            conversationSatisfactionId,
            response,
            conversationId
        )
        if (responseData is KusResult.Success){
            // The listener gets the conversation id from the response data, or an empty string
            // when the response has none.
            listenerManager.chatProviderSatisfactionSubmitted(responseData.getDataOrNull()?.conversationId ?: "",responseData.data)
        }
        return responseData
    }

    /**
     * Reads the previous customer id after the login call but before the token is updated, so the
     * comparison below uses the old value.
     */
    override suspend fun logIn(jwtToken: String): KusResult<KusIdentifiedCustomer> {

        val logInResult = userRepository.login(jwtToken)
        val oldCustomer = trackingTokenRepository.getCustomerId()
        if (logInResult is KusResult.Success) {
            // A returned token is stored together with the identified customer.
            logInResult.data?.token?.let {
                trackingTokenRepository.updateTokenWithCustomer(logInResult.data)
            }
            // if customer is same after logIn, do nothing. Customer merged only if logIn succeeds with a diff customer id
            if (logInResult.data?.customerId != null && logInResult.data.customerId != oldCustomer) {
                trackingTokenRepository.updateTokenWithCustomer(logInResult.data)
                listenerManager.chatProviderCustomerMerged(logInResult.data.customerId!!)
            }

            // On success init runs again so settings, the assistant and subscriptions follow the
            // logged-in customer; init's result is discarded and the login result is returned.
            init()
        }

        return logInResult
    }

    /**
     * Listeners, the chat settings repository and the current-user repository are not touched
     * here.
     */
    override fun logOut() {
        KusLog.kusLogDebug("Clearing all in memory data only")
        trackingTokenRepository.clear()
        conversationRepository.clear()
        chatMessagesRepository.clear()
        userRepository.clear()
        pubnubService.resetPubnub()
        assistantRepository.clear()
    }

    override suspend fun describeConversation(
        conversationId: String,
        customAttributes: Map<String, Any>
    ): KusResult<Boolean> {
        // Any non-Success response is turned into this generic error, and the repository's data is
        // not returned.
        val response = conversationRepository.describeConversation(conversationId, customAttributes)

        return if (response is KusResult.Success){
            KusResult.Success(true)
        }else{
            KusResult.Error(KusApplicationException("Error while calling describe. Please check the custom attributes are present in Dranebex Conversation Klass"))
        }
    }

    override suspend fun isChatAvailable(): KusResult<KusChatAvailability> {
        return chatSettingRepository.isChatAvailable()
    }

    /**
     * Fetches settings again through fetchChatSettings rather than reading them through
     * getChatSettings, then loads the assistant they name; the settings result is returned whether
     * it succeeded or not.
     */
    override suspend fun overrideBrand(brandId: String): KusResult<KusChatSetting> {
        val chatSetting = chatSettingRepository.fetchChatSettings()
        // Without an assistant id the settings result is returned at once and no assistant is
        // fetched.
        val assistantId = chatSetting.getDataOrNull()?.assistantId() ?: return chatSetting
        // The assistant fetch result is not checked and does not affect what this method returns.
        assistantRepository.fetchAssistant(assistantId, null)
        return chatSetting
    }

    override suspend fun overrideAssistant(assistantId: String): KusResult<KusAssistant> {
        return assistantRepository.fetchAssistant(assistantId, null)
    }

    override suspend fun getInitialMessages(): KusResult<List<KusChatMessage>> {
        // Initial messages only exist for an assistant, so a missing id in settings returns an
        // error before any lookup.
        val assistantId = chatSettingRepository.getChatSettings().getDataOrNull()?.assistantId()
        if (assistantId == null) {
            return KusResult.Error(
                KusApplicationException("Assistant id not present")
            )
        }

        return when (val assistantResult = assistantRepository.getAssistant(assistantId)) {
            is KusResult.Success<KusAssistant> -> {
                val assistant = assistantResult.data
                // Uses the public name unless it is null or blank; for example publicName "  " and
                // name "Helper" gives "Helper".
                val assistantName = assistant.publicName?.takeIf { it.isNotBlank() } ?: assistant.name
                val user = KusUser(
                    name = assistantName,
                    avatarUrl = assistant.avatarUrl
                )
                // Changes the assistant's message objects in place, so every returned message
                // shows the assistant as its sender.
                assistant.messages.forEach { it.sentByUser = user }
                KusResult.Success(assistant.messages)
            }

            else -> {
                KusResult.Error(
                    KusApplicationException("Error in getting assistant initial messages")
                )
            }
        }
    }

    override suspend fun overrideBusinessSchedule(scheduleId: String): KusResult<KusSchedule> {
        return chatSettingRepository.fetchBusinessSchedule(scheduleId)
    }

    override suspend fun describeCustomer(describeAttributes: KusCustomerDescribeAttributes): KusResult<Boolean> {
        return userRepository.describeCustomer(describeAttributes)
    }

    override fun sendPresenceActivity(presence: KusPresenceEvent) {
        pubnubService.sendPresenceActivity(presence)
    }

    /**
     * Always returns Success(true); the unsubscribe call's outcome is not checked.
     */
    override suspend fun unsubscribeFromTypingStatus(sharedChannel: String): KusResult<Boolean> {
        pubnubService.unsubscribeChannel(sharedChannel)
        return KusResult.Success(true)
    }

    /**
     * Always returns Success(true); the subscribe call's outcome is not checked.
     */
    override suspend fun subscribeToTypingStatus(sharedChannel: String): KusResult<Boolean> {
        pubnubService.subscribeChannel(sharedChannel)
        return KusResult.Success(true)
    }

    /**
     * Returns the real-time service's last read timestamps keyed by channel name.
     */
    override suspend fun getTimeTokenMap(channelNames: List<String>): Map<String, Long> {
        return pubnubService.getLastReadTimestamp(channelNames)
    }

    /**
     * Used only by init; its result is ignored there.
     */
    private suspend fun fetchUnreadCount() =
        conversationRepository.fetchUnreadCount()

    /**
     * Used only by init; loads the ids that observeActiveConversationIds later reports.
     */
    private suspend fun fetchActiveConversationIds(brandId: String?) {
        conversationRepository.fetchActiveConversationIds(brandId)
    }

    /**
     * The LiveData comes from the conversation repository, so it reflects the counts loaded by
     * init.
     */
    override fun observeUnreadCount(): LiveData<Int> {
        return conversationRepository.observeUnreadCount()
    }

    override fun observeActiveConversationIds(): LiveData<Set<String>> {
        return conversationRepository.observeActiveConversationIds()
    }
}
