/*
 * Keeps the chat screen's message list and current conversation in memory and publishes both
 * through LiveData for observers. Each incoming chat message goes through splitMessages, which
 * breaks it into text, image and attachment parts before it enters the shared _chatMessages list.
 * That list is guarded by synchronized blocks and posted as a whole after every change.
 * fetchChatMessages pages through history with PagingStep: it loads one recent page, keeps loading
 * recent pages while full pages of 100 arrive, then loads historical pages older than the oldest
 * item it holds. The current conversation is kept both in a plain field, for synchronous id
 * checks, and in LiveData. Agent typing events are posted with a five-second timer that posts an
 * ended status afterwards.
 */
package com.dranebex.ui.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusSatisfactionNetworkPostBody
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.models.pubnub.KusPresenceEvent
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.model.KusSplitChatMessage
import com.dranebex.ui.model.asSplitMessage
import com.dranebex.ui.model.splitMessageIDtoChatMessageID
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor parameters double as mutable state. _chatMessages is a mixed list of
 * KusSplitChatMessage, KusSatisfaction and any other item a fetch returns. Older pages are
 * prepended, so index 0 holds the oldest item and serves as the paging cursor.
 */
internal class KusUiChatMessageRepositoryImpl(
    private val chatProvider: KusChatProvider,
    private val conversationRepository: KusUiConversationRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val _chatMessages: MutableList<Any> = mutableListOf(),
    private val _chatMessagesList: MutableLiveData<KusResult<List<Any>>> = MutableLiveData(),
    private var _currentConversation: KusResult<KusConversation> = KusResult.Loading,
    private var _currentConversationLiveData: MutableLiveData<KusResult<KusConversation>> =
        MutableLiveData(KusResult.Loading),
    private val _agentTypingIndicator: MutableLiveData<KusTypingIndicator> = MutableLiveData(),
    private var _agentTypingIndicatorTimer: Timer = Timer(),
    private var pagingStep: PagingStep = PagingStep.PUBNUB_INITIAL,
    private var containsFirstMessage: Boolean = false,
) : KusUiChatMessageRepository {

    /**
     * These are the states of fetchChatMessages, normally advanced in declaration order. clear and
     * onCustomerDeleted move paging back to PUBNUB_INITIAL.
     */
    enum class PagingStep {
        PUBNUB_INITIAL,
        PUBNUB,
        HISTORICAL,
        DONE_FETCHING,
    }

    /**
     * The satisfaction is appended at the end, after all messages. The LiveData receives the same
     * list instance, not a copy.
     */
    private fun addSatisfaction(satisfaction: KusSatisfaction) {
        synchronized(_chatMessages) { _chatMessages.add(satisfaction) }
        _chatMessagesList.postValue(KusResult.Success(_chatMessages))
    }

    /**
     * Observers see Loading before the list is emptied.
     */
    private fun clearChatMessages() {
        _chatMessagesList.postValue(KusResult.Loading)
        synchronized(_chatMessages) { _chatMessages.clear() }
    }

    /**
     * Backslashes are removed before the URL search, so escaped characters inside a link do not
     * break the match. The result is null when urlRegex finds nothing.
     */
    private fun getImageSubstring(string: String): String? {
        return urlRegex.find(string.replace("\\", ""))?.value
    }

    /**
     * Part ids take the form "<messageId>_<count>". A message with no sentByUser is shown as
     * coming from the organisation user.
     */
    private suspend fun getSplitMessage(
        message: KusChatMessage,
        body: String?,
        count: Int,
        imageLink: String?,
    ) = message.asSplitMessage(
        body = body,
        id = "${message.id}_$count",
        uiImage = imageLink,
        user = if (message.sentByUser != null) message.sentByUser else getOrgAsUser(),
    )

    private fun getSubstring(
        string: String,
        start: Int,
        end: Int,
    ): String? = string.substring(start, end).trim()
        .takeUnless { it.isBlank() || it.matches("^[\\s\u200B\u200C\u200D\uFEFF]*$".toRegex()) }

    /**
     * Returns the time of the oldest held item, or null when nothing is held. A satisfaction
     * timetoken is divided by 10,000 to bring it to milliseconds. For example, 17000000000000000
     * becomes 1700000000000.
     */
    private fun getTimestampInMillis(): Long? = if (_chatMessages.isEmpty()) {
        null
    } else {
        when (val first = _chatMessages[0]) {
            is KusSatisfaction -> first.timetoken / 10000
            else -> (first as KusSplitChatMessage).createdAt
        }
    }

    /**
     * Returns false whenever the conversation is Loading or Error, so events that arrive during a
     * load are rejected.
     */
    private fun isCurrentConversation(conversationId: String?): Boolean {
        return _currentConversation.let {
            it is KusResult.Success && it.data.id == conversationId
        }
    }

    /**
     * Returns true when the current conversation has been merged into the given id.
     */
    private fun isMergedWith(conversationId: String?): Boolean {
        return _currentConversation.let {
            it is KusResult.Success && it.data.mergedTo == conversationId
        }
    }

    private fun prependChatMessages(list: List<Any>) {
        synchronized(_chatMessages) { _chatMessages.addAll(0, list) }
        _chatMessagesList.postValue(KusResult.Success(_chatMessages))
    }

    /**
     * Chat messages are expanded into their parts; any other item is kept as it is. A message
     * whose direction starts with "initial", in a page of fewer than 100 items, sets
     * containsFirstMessage. That flag lets the HISTORICAL step stop paging.
     */
    private suspend fun processMessages(response: KusResult.Success<List<Any>>): List<Any> {
        return mutableListOf<Any>().apply {
            response.data.forEach {
                if (it is KusChatMessage) {
                    if (it.directionType?.startsWith("initial") == true && response.data.size < 100) {
                        containsFirstMessage = true
                    }
                    addAll(splitMessages(it))
                } else {
                    add(it)
                }
            }
        }
    }

    private fun replaceChatMessages(list: List<Any>) {
        synchronized(_chatMessages) {
            _chatMessages.clear()
            _chatMessages.addAll(list)
        }
        _chatMessagesList.postValue(KusResult.Success(_chatMessages))
    }

    /**
     * A cancelled java.util.Timer cannot schedule new tasks, so a fresh Timer is created for each
     * start event. For example, a start at 0 s and another start at 3 s cancel the first timer,
     * and the ended status is posted at 8 s. A null indicator is ignored.
     */
    private fun resetAgentTypingTimer(typingIndicator: KusTypingIndicator?) {
        if (typingIndicator == null) return
        try {
            _agentTypingIndicatorTimer.cancel()
            _agentTypingIndicator.postValue(typingIndicator)
            if (typingIndicator.status == KusTypingStatus.USER_TYPING_STARTED) {
                _agentTypingIndicatorTimer = Timer().also {
                    it.schedule(
                        object : TimerTask() {
                            override fun run() {
                                val typingEndedData = typingIndicator.copy(
                                    status = KusTypingStatus.USER_TYPING_ENDED,
                                )
                                _agentTypingIndicator.postValue(typingEndedData)
                            }
                        },
                        5_000,
                    )
                }
            }
        } catch (e: Exception) {
            KusLog.kusLogError("Error while cancelling _agentTypingIndicatorTimer", e)
        }
    }

    /**
     * Both the field and the LiveData are updated together. The field is what
     * isCurrentConversation reads synchronously.
     */
    private fun updateCurrentConversation(
        result: KusResult<KusConversation>,
    ) {
        _currentConversation = result
        _currentConversationLiveData.postValue(result)
    }

    /**
     * The return value means "handled". Outgoing initial and followup messages, and messages for
     * the merged-to id, are reported as handled without being added. Messages for any other
     * conversation return false.
     */
    override suspend fun addOrIgnoreChatMessage(conversationId: String, chatMessage: KusChatMessage): Boolean {
        val sendInitializeChatMessage = chatMessage.directionType == "initial-out"
        return if (sendInitializeChatMessage || chatMessage.directionType == "followup-out" ||
                isMergedWith(conversationId)
        ) {
            true
        } else if (isCurrentConversation(conversationId)) {
            withContext(defaultDispatcher) {
                val newItems = splitMessages(chatMessage)
                synchronized(_chatMessages) {
                    // New parts are merged into a copy, and the shared list is changed only when a
                    // part id was not already present. Duplicate deliveries therefore post
                    // nothing.
                    val list = _chatMessages.toMutableList()
                    var update = false
                    newItems.forEach { newItem ->
                        list.find {
                            it is KusSplitChatMessage && it.id == newItem.id
                        } ?: run {
                            update = true
                            list.add(newItem)
                        }
                    }
                    if (update) {
                        _chatMessages.clear()
                        // Split messages are re-sorted by createdAt and other items such as
                        // satisfactions are placed after them. For example, parts at 5, 1 and 3
                        // become 1, 3, 5, followed by the satisfaction.
                        _chatMessages.addAll(list.filterIsInstance<KusSplitChatMessage>().sortedBy { it.createdAt })
                        _chatMessages.addAll(list.filter { it !is KusSplitChatMessage })
                        _chatMessagesList.postValue(KusResult.Success(_chatMessages))
                    }
                }
                true
            }
        } else {
            false
        }
    }

    /**
     * Resets paging, the conversation, the messages and the typing indicator, so the next fetch
     * starts from the most recent page.
     */
    override fun clear() {
        pagingStep = PagingStep.PUBNUB_INITIAL
        updateCurrentConversation(KusResult.Loading)
        clearChatMessages()
        _agentTypingIndicator.postValue(null)
    }

    /**
     * Builds a user from the chat settings team name and icon. An empty KusUser is returned when
     * the settings are unavailable.
     */
    override suspend fun getOrgAsUser(): KusUser {
        return chatProvider.getChatSettings().dataOrNull?.let {
            KusUser(
                name = it.teamName,
                avatarUrl = it.teamIconUrl,
            )
        } ?: KusUser()
    }

    /**
     * Ids such as "", "  ", "new_abc" and "-1" count as invalid.
     */
    override fun isValidConversationId(id: String): Boolean {
        return !(id.isBlank() || id.startsWith("new") || id == "-1")
    }

    override suspend fun markNewMessagesRead(
        conversationId: String,
        conversationChannelName: String,
        viewWasHidden: Boolean,
    ) {
        if (conversationChannelName == null || conversationId == null) return

        val messagesToMarkAsRead = mutableListOf<String>()
        var satisfactionNotRead = false
        // The read cursor is the channel's first time token, or 0 when there is none. With 0,
        // every agent message and every satisfaction qualifies.
        val timeTokens = chatProvider.getTimeTokenMap(listOf(conversationChannelName))
        val timestamp = timeTokens?.values?.firstOrNull() ?: 0L
        // The loop iterates a snapshot, so concurrent changes to _chatMessages do not disturb it.
        _chatMessages.toList().forEach {
            when {
                it is KusSplitChatMessage &&
                    it.direction == KusChatMessageDirection.AGENT &&
                    it.timetoken?.let { token -> token >= timestamp } == true &&
                    splitMessageIDtoChatMessageID(it).isNotBlank() -> {
                    messagesToMarkAsRead.add(splitMessageIDtoChatMessageID(it))
                }
                it is KusSatisfaction && it.timetoken >= timestamp -> {
                    satisfactionNotRead = true
                }
            }
        }
        // When viewWasHidden is true, markRead is called even if the id list is empty.
        if ((messagesToMarkAsRead.isNotEmpty() || satisfactionNotRead || viewWasHidden)) {
            chatProvider.markRead(conversationId, messagesToMarkAsRead)
        }
    }

    /**
     * The same LiveData is returned for every conversationId.
     */
    override fun observeAgentTypingIndicator(conversationId: String): LiveData<KusTypingIndicator> {
        return _agentTypingIndicator
    }

    /**
     * The source conversation is republished only while it is the current one.
     */
    override fun onConversationMerged(source: KusConversation, target: KusConversation) {
        if (isCurrentConversation(source.id)) {
            updateCurrentConversation(KusResult.Success(source))
        }
    }

    /**
     * The deleted flag is set on the held conversation object, and the same result is then
     * reposted so observers see the change.
     */
    override fun onCustomerDeleted() {
        pagingStep = PagingStep.PUBNUB_INITIAL
        (_currentConversation as? KusResult.Success<KusConversation>)?.also {
            it.dataOrNull?.deleted = true
        }
        updateCurrentConversation(_currentConversation)
        clearChatMessages()
        _agentTypingIndicator.postValue(null)
    }

    /**
     * With an invalid id the conversation stays Loading and nothing is fetched.
     */
    override suspend fun setCurrentConversationFromId(conversationId: String) {
        clearChatMessages()
        updateCurrentConversation(KusResult.Loading)

        withContext(defaultDispatcher) {
            if (isValidConversationId(conversationId)) {
                updateCurrentConversation(chatProvider.getConversation(conversationId).nonNullData("conversation $conversationId"))
            }
        }
    }

    override suspend fun submitSatisfactionRating(
        conversationSatisfactionId: String,
        rating: Int,
        conversationId: String,
    ): KusResult<KusSatisfaction> {
        val request = KusSatisfactionNetworkPostBody(
            rating = rating,
        )
        // The rating is sent as the body, and the provider result is returned without touching the
        // local list.
        return chatProvider.submitSatisfactionForm(conversationSatisfactionId, request, conversationId).nonNullData("satisfaction")
    }

    /**
     * Typing events for other conversations are dropped.
     */
    override fun updateAgentTyping(conversationId: String, typingIndicator: KusTypingIndicator) {
        if (isCurrentConversation(conversationId)) {
            resetAgentTypingTimer(typingIndicator)
        }
    }

    // Splits a message into text and image parts, followed by one part per attachment
    private suspend fun splitMessages(
        chatMessage: KusChatMessage,
    ): List<KusSplitChatMessage> = withContext(defaultDispatcher) {
        // One counter runs across text, image and attachment parts, so ids within a message are
        // unique. Attachment ids use ":" instead of "_" as the separator.
        var count = 0
        val list = mutableListOf<KusSplitChatMessage>()
        val template = chatMessage.template
        // A template message becomes exactly one part, its template body, and its body and
        // attachments are skipped.
        if (template != null) {
            val body = template.messageBody
            list.add(getSplitMessage(chatMessage, body, count++, null))
        } else {
            chatMessage.body?.trim()?.let { body ->
                if (body.isNotBlank()) {
                    val length = body.length
                    var start = 0
                    // Text between imageRegex matches becomes text parts, and each match becomes
                    // an image part. For example, "Hi <img> bye" yields "Hi", the link and "bye"
                    // as _0, _1 and _2.
                    imageRegex.findAll(body).forEach { result ->
                        if (result.range.start > start) {
                            getSubstring(body, start, result.range.start)?.let { text ->
                                list.add(getSplitMessage(chatMessage, text, count++, null))
                            }
                        }
                        getImageSubstring(result.value)?.let { link ->
                            list.add(getSplitMessage(chatMessage, link, count++, link))
                        }
                        // range.last is inclusive, so the next text starts one character after the
                        // match.
                        start = result.range.last + 1
                    }
                    if (start < length) {
                        getSubstring(body, start, length)?.let { text ->
                            list.add(getSplitMessage(chatMessage, text, count++, null))
                        }
                    }
                }
            }
            chatMessage.attachments?.forEach { attachment ->
                list.add(
                    chatMessage.asSplitMessage(
                        id = "${chatMessage.id}:${count++}",
                        body = null,
                        attachment = attachment,
                    ),
                )
            }
        }

        list
    }

    /**
     * The message list is cleared first. On success the new conversation becomes current, presence
     * is set to ONLINE, and the list is replaced with the initial messages (only when an assistant
     * is configured) followed by the split messages returned by the creation call.
     */
    override suspend fun createConversation(
        title: String?,
        messages: List<String>,
        attachments: List<KusUploadAttachment>,
        messageAction: KusMessageAction?,
        lastDeflectionData: KusKbLastDeflectionData?,
        attributes: Map<String, Any>?,
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>> = withContext(defaultDispatcher) {
        clearChatMessages()
        when (
            val result = conversationRepository.createConversation(
                title,
                messages,
                attachments,
                messageAction,
                lastDeflectionData,
                attributes,
            )
        ) {
            is KusResult.Success -> {
                updateCurrentConversation(KusResult.Success(result.data.first))

                chatProvider.sendPresenceActivity(KusPresenceEvent.ONLINE)

                val chatMessages = mutableListOf<Any>()

                val chatSettings = chatProvider.getChatSettings().dataOrNull
                val assistantId = chatSettings?.assistantId()

                if (assistantId != null) {
                    chatMessages.addAll(getInitialMessages())
                }

                chatMessages.addAll(
                    result.data.second.flatMap { message ->
                        splitMessages(message)
                    },
                )

                replaceChatMessages(chatMessages)

                result
            }

            is KusResult.Error -> {
                // A failure is also posted to the message list, so observers leave the Loading
                // state.
                _chatMessagesList.postValue(result)
                result
            }

            is KusResult.Loading -> result
        }
    }

    /**
     * One call chains through the steps recursively: PUBNUB_INITIAL, then PUBNUB while full pages
     * arrive, then a single HISTORICAL page. Each later call fetches one more historical page,
     * until DONE_FETCHING.
     */
    override suspend fun fetchChatMessages(conversationId: String): Unit = withContext(defaultDispatcher) {
        when (pagingStep) {
            PagingStep.PUBNUB_INITIAL -> {
                // The flag is reset before a fresh load, so a previous conversation cannot end
                // paging early.
                containsFirstMessage = false
                clearChatMessages()
                KusLog.kusLogDebug("KusUiChatMessageRepository Fetching recent messages")
                when (val result = chatProvider.fetchChatMessages(conversationId, 1, 100)) {
                    is KusResult.Success -> {
                        val list = processMessages(result)
                        replaceChatMessages(list)
                        val count = result.dataOrNull?.size
                        // Any size other than exactly 100, including null, switches to HISTORICAL.
                        // For example, 100 items stay on PUBNUB and 37 items move on.
                        pagingStep =
                            if (count != 100) {
                                PagingStep.HISTORICAL
                            } else {
                                PagingStep.PUBNUB
                            }
                        fetchChatMessages(conversationId)
                    }

                    is KusResult.Error -> {
                        _chatMessagesList.postValue(result)
                    }

                    else -> {}
                }
            }

            PagingStep.PUBNUB -> {
                KusLog.kusLogDebug("KusUiChatMessageRepository Fetching recent messages")
                // Fetches recent messages older than the oldest held item, then prepends them.
                val timestamp = getTimestampInMillis()
                when (val result = chatProvider.fetchChatMessages(conversationId, 1, 100, timestamp)) {
                    is KusResult.Success -> {
                        val list = processMessages(result)
                        prependChatMessages(list)

                        val count = result.dataOrNull?.size
                        pagingStep = if (count != 100) {
                            PagingStep.HISTORICAL
                        } else {
                            PagingStep.PUBNUB
                        }
                        fetchChatMessages(conversationId)
                    }

                    is KusResult.Error -> {
                        _chatMessagesList.postValue(result)
                    }

                    else -> {}
                }
            }

            PagingStep.HISTORICAL -> {
                KusLog.kusLogDebug("KusUiChatMessageRepository Fetching historical messages")
                val timestamp = getTimestampInMillis()
                when (val result = chatProvider.getChatMessagesBeforeTimestamp(conversationId, timestamp, pageSize = 100)) {
                    is KusResult.Success -> {
                        // Paging ends after a short page, or once an initial message has been
                        // seen. The step is set before the page is prepended.
                        pagingStep = if (containsFirstMessage || result.data.size < 100) {
                            PagingStep.DONE_FETCHING
                        } else {
                            PagingStep.HISTORICAL
                        }
                        val list = processMessages(result)

                        prependChatMessages(list)
                    }

                    is KusResult.Error -> {
                        _chatMessagesList.postValue(result)
                    }

                    else -> {}
                }
            }

            PagingStep.DONE_FETCHING -> {
                KusLog.kusLogDebug("Done fetching messages for conversation")
            }
        }
        Unit
    }

    /**
     * Whatever the provider returns, including an error, becomes the current conversation.
     */
    override suspend fun fetchCurrentConversation(conversationId: String): KusResult<KusConversation> {
        return withContext(defaultDispatcher) {
            chatProvider.fetchConversation(conversationId).also {
                updateCurrentConversation(it)
            }
        }
    }

    override fun getCurrentConversationLiveData(): LiveData<KusResult<KusConversation>> = _currentConversationLiveData

    /**
     * The same list LiveData is returned for every conversationId.
     */
    override suspend fun observeChatMessages(conversationId: String): LiveData<KusResult<List<Any>>> {
        return _chatMessagesList
    }

    /**
     * A satisfaction is added only for the current conversation, and the return value reports
     * whether it was added.
     */
    override suspend fun onSatisfactionReceived(conversationId: String, satisfaction: KusSatisfaction): Boolean {
        return withContext(defaultDispatcher) {
            if (isCurrentConversation(conversationId)) {
                addSatisfaction(satisfaction)
                true
            } else {
                false
            }
        }
    }

    override suspend fun sendMessageWithAttachment(
        message: String?,
        messageAction: KusMessageAction?,
        attachments: List<KusUploadAttachment>,
        conversationId: String,
        lastDeflectionData: KusKbLastDeflectionData?,
    ): KusResult<KusChatMessage> {
        return withContext(defaultDispatcher) {
            chatProvider.sendMessageWithAttachments(
                body = message,
                messageAction = messageAction,
                attachments = attachments,
                conversationId = conversationId,
                lastDeflectionData = lastDeflectionData,
            ).also {
                // A sent message is merged into the list through addOrIgnoreChatMessage. Outgoing
                // initial and followup messages are ignored there.
                if (it is KusResult.Success) {
                    addOrIgnoreChatMessage(conversationId, it.data)
                }
            }
        }
    }

    /**
     * Updates that arrive for other conversations are ignored.
     */
    override suspend fun updateIfCurrentConversation(conversation: KusConversation) {
        withContext(defaultDispatcher) {
            if (isCurrentConversation(conversation.id)) {
                updateCurrentConversation(KusResult.Success(conversation))
            }
        }
    }

    override suspend fun getInitialMessages(): List<KusSplitChatMessage> {
        return withContext(defaultDispatcher) {
            // Any non-success result from the provider gives an empty list, so conversation
            // creation still proceeds without initial messages.
            when (val result = chatProvider.getInitialMessages()) {
                is KusResult.Success -> {
                    mutableListOf<KusSplitChatMessage>().also {
                        result.data.forEach { initialMessage ->
                            it.addAll(splitMessages(initialMessage))
                        }
                    }
                }

                else -> {
                    emptyList()
                }
            }
        }
    }
}
