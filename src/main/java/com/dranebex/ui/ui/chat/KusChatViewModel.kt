/*
 * Drives one chat screen. A conversation id held in a LiveData loads the conversation, and that
 * result drives the message stream, the agent typing indicator, the ended and deleted events, and
 * several button and label states. The init block loads the settings and availability. It then
 * either shows greeting messages for an id that is not yet a valid conversation, or fetches that
 * conversation's messages. Conversation, messages, satisfaction, typing and deletion sources are
 * merged into one ChatUiData by a MediatorLiveData, and each source replaces only its own fields
 * in a copy of the current value. Sending goes through postMessageWithAttachments, which posts to
 * the loaded conversation or creates one and then changes the id so every derived stream reloads.
 * Failed sends are kept as local failed-state copies for retry, and the customer typing status is
 * throttled and ended by a timer.
 */
package com.dranebex.ui.ui.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.core.exception.KusConversationClosedException
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusKObjectAction
import com.dranebex.core.models.chat.KusKbDeflectMessageTemplate
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusListMessageTemplate
import com.dranebex.core.models.chat.KusMLLMessageTemplate
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusMessageTemplateType
import com.dranebex.core.models.chat.KusMllSelection
import com.dranebex.core.models.chat.KusQuickReplyMessageTemplate
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.Dranebex
import com.dranebex.ui.R
import com.dranebex.ui.model.KusDescribeAttributes
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.model.KusQuickReply
import com.dranebex.ui.model.KusSplitChatMessage
import com.dranebex.ui.model.KusThumbnailFile
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUIChatMessageError
import com.dranebex.ui.model.KusUIChatMessageState
import com.dranebex.ui.model.KusUIChatSatisfaction
import com.dranebex.ui.model.KusUiChatMessageType
import com.dranebex.ui.model.asChatAttachment
import com.dranebex.ui.model.asNetworkModel
import com.dranebex.ui.model.asUIModel
import com.dranebex.ui.repository.KusUiChatMessageRepository
import com.dranebex.ui.repository.nonNullData
import com.dranebex.ui.repository.KusUiKbRepository
import com.dranebex.ui.ui.chat.input.KusRequestPermission
import com.dranebex.ui.ui.chat.input.KusStartIntent
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.extensions.combine
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * safeArgsConversationId is the starting id and may not yet name a valid conversation.
 * defaultDispatcher runs the list conversion and filtering work. networkMonitor is only used while
 * building the network LiveData fields and is not kept as a property.
 */
internal class KusChatViewModel internal constructor(
    private val safeArgsConversationId: String,
    private val title: String?,
    private val defaultMessage: KusInitialMessage?,
    private val describeAttributes: KusDescribeAttributes?,
    private val chatProvider: KusChatProvider,
    private val chatMessageRepository: KusUiChatMessageRepository,
    private val kbRepository: KusUiKbRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    networkMonitor: KusNetworkMonitor
) : ViewModel() {
    /**
     * Sends CUST_TYPING_STARTED only when a conversation with a non-blank id has loaded and the
     * settings enable showTypingIndicatorWeb. Otherwise it returns without doing anything, so
     * keystrokes before the conversation exists send nothing.
     */
    private fun startTyping() {
        val conversationId = conversation.value?.dataOrNull?.id ?: return
        if (conversationId.isBlank()) return

        val typingIndicatorsEnabled = _chatSettings.value?.dataOrNull?.showTypingIndicatorWeb == true

        if (!typingIndicatorsEnabled) return

        val now = Calendar.getInstance().timeInMillis

        // Example: if the last send was at 10,000 ms, a keystroke at 12,500 gives a diff of 2,500
        // and is skipped, while one at 13,001 gives 3,001 and sends. Because stopTyping resets the
        // field to 0, the first keystroke after it always sends.
        val diff = now - lastTypingStatusSentAt
        // Send the typing status at most every 3 seconds
        if (diff > 3000L) {

            lastTypingStatusSentAt = now

            // The end timer is only rescheduled when a STARTED status is actually sent. So
            // CUST_TYPING_ENDED fires 3 s after the latest STARTED, and skipped keystrokes do not
            // push it back.
            stopTypingAfterDelay()

            viewModelScope.launch {
                chatProvider.sendTypingStatus(conversationId, KusTypingStatus.CUST_TYPING_STARTED)
            }
        }
    }

    /**
     * Epoch milliseconds of the last CUST_TYPING_STARTED sent. A value of 0 means none has been
     * sent since the last stop.
     */
    private var lastTypingStatusSentAt: Long = 0

    /**
     * Uses the same guards as startTyping. It cancels the pending timer so no delayed ENDED
     * follows, clears the throttle so the next keystroke sends STARTED at once, and sends ENDED
     * immediately.
     */
    private fun stopTyping() {
        val conversationId = conversation.value?.dataOrNull?.id ?: return
        if (conversationId.isBlank()) return

        val typingIndicatorsEnabled = _chatSettings.value?.dataOrNull?.showTypingIndicatorWeb == true

        if (!typingIndicatorsEnabled) return

        // A cancelled Timer cannot schedule again. stopTypingAfterDelay creates a new Timer before
        // its next schedule.
        customerTypingIndicatorTimer.cancel()

        lastTypingStatusSentAt = 0

        viewModelScope.launch {
            chatProvider.sendTypingStatus(conversationId, KusTypingStatus.CUST_TYPING_ENDED)
        }
    }

    /**
     * Read once when the view model is built. If no options are set, the value is false.
     */
    val hideHistoryNavigation: Boolean = Dranebex.dranebexOptions?.shouldHideHistoryNavigation ?: false

    /**
     * Filled by postValue from the init coroutine, so it is null until getChatSettings returns.
     * Every reader of _chatSettings.value in this class sees null until then.
     */
    private var _chatSettings: MutableLiveData<KusResult<KusChatSetting>> = MutableLiveData()
    val chatSettings: LiveData<KusResult<KusChatSetting>> = _chatSettings
    /**
     * Both flags start false. toggleScrollButton copies this state, so it needs the non-null
     * initial value.
     */
    private val _showScrollButton = MutableLiveData(ScrollButtonState(false, false))
    val showScrollButton: LiveData<ScrollButtonState> = _showScrollButton
    /**
     * Every stream in this class hangs off this id. Setting it re-runs the conversation fetch,
     * which restarts the message stream and the typing stream.
     */
    private val _conversationId = MutableLiveData(safeArgsConversationId)
    /**
     * Each id value starts a new liveData block that fetches the conversation once. It is not
     * fetched again until the id is set again.
     */
    val conversation: LiveData<KusResult<KusConversation>> = _conversationId.switchMap { liveData { emit(chatProvider.getConversation(it).nonNullData("conversation $it")) } }
    /**
     * Only a successful conversation starts observing its messages. After an error the inner
     * liveData emits nothing. The element type is Any because the list mixes KusSplitChatMessage,
     * KusSatisfaction and possibly other items.
     */
    private val chatMessagesResult: LiveData<KusResult<List<Any>>> = conversation.switchMap { result ->
        liveData {
            if (result is KusResult.Success) {
                emitSource(chatMessageRepository.observeChatMessages(result.data.id.orEmpty()))
            }
        }
    }
    /**
     * Subscribes to the typing channel only for an open conversation, but observes the agent
     * indicator either way. The cast widens the element type to nullable so the error branch can
     * emit null, which clears the indicator.
     */
    private val typingIndicator: LiveData<KusTypingIndicator?> = conversation.switchMap { result ->
        liveData {
            if (result is KusResult.Success) {
                if (!result.data.isConversationClosed) {
                    subscribeToTypingIndicators()
                }
                @Suppress("UNCHECKED_CAST")
                emitSource(chatMessageRepository.observeAgentTypingIndicator(result.data.id.orEmpty()) as LiveData<KusTypingIndicator?>)
            } else {
                emit(null)
            }
        }
    }

    /**
     * Single state object for the chat list. Every writer copies the current value and replaces
     * only its own fields, so a field one source set is kept when another source writes.
     */
    private val _chatUiData = MediatorLiveData<ChatUiData>()
    val chatUiData: LiveData<ChatUiData> = _chatUiData

    private val _chatAvailability = MutableLiveData<KusChatAvailability>()
    val chatAvailability: LiveData<KusChatAvailability> = _chatAvailability
    /**
     * Recomputed only when the availability changes, and it reads the settings at that moment.
     * init posts the settings before the availability from the same coroutine, so the settings
     * value is already set when this runs.
     */
    val offHoursImageUrl: LiveData<String?> = chatAvailability.map { _chatSettings.value?.dataOrNull?.offHoursImageUrl }
    /**
     * Every state other than KUS_ONLINE uses the off-hours message. That includes KUS_DISABLED,
     * which init uses when the availability check fails.
     */
    val waitingText: LiveData<String?> = chatAvailability.map {
        if (it != KusChatAvailability.KUS_ONLINE) {
            _chatSettings.value?.dataOrNull?.offHoursMessage
        } else {
            _chatSettings.value?.dataOrNull?.defaultWaitMessage
        }

    }
    /**
     * Emits an event for every conversation result, holding false for errors and for open
     * conversations. Consumers must check the content, not just the arrival of an event.
     */
    val chatEndedEvent: LiveData<KusEvent<Boolean>> = conversation.map { KusEvent((it is KusResult.Success && it.data.isConversationClosed)) }
    val conversationDeletedEvent: LiveData<KusEvent<Boolean>> = conversation.map { KusEvent(it is KusResult.Success && it.data.isConversationDeleted) }

    /**
     * One time event that will be triggered with the rated satisfaction when it has a follow up question
     */
    private val _showSatisfactionFeedback = MutableLiveData<KusEvent<KusUIChatSatisfaction>>()
    val showSatisfactionFeedback: LiveData<KusEvent<KusUIChatSatisfaction>> = _showSatisfactionFeedback
    /**
     * One time event that will be triggered with the rated satisfaction when no follow up question
     * has to be shown.
     */
    private val _showSatisfactionConfirmation = MutableLiveData<KusEvent<KusUIChatSatisfaction>>()
    val showSatisfactionConfirmation: LiveData<KusEvent<KusUIChatSatisfaction>> = _showSatisfactionConfirmation

    /**
     * One time event that will be triggered when submitting the satisfaction rating fails.
     */
    private val _showOfflineErrorToast = MutableLiveData<KusEvent<Int>>()
    val showOfflineErrorToast: LiveData<KusEvent<Int>> = _showOfflineErrorToast

    private val _requestPermissionEvent = MutableLiveData<KusEvent<KusRequestPermission>>()
    val requestPermissionEvent: LiveData<KusEvent<KusRequestPermission>> = _requestPermissionEvent

    private val _startIntentEvent = MutableLiveData<KusEvent<KusStartIntent>>()
    val startIntentEvent: LiveData<KusEvent<KusStartIntent>> = _startIntentEvent

    /**
     * True while createConversation is in flight. Through sendButtonDisabled, it blocks a second
     * send that would create another conversation.
     */
    private var creatingConversation = MutableLiveData<Boolean>()
    private var inputText = MutableLiveData<String>()

    private val _inputAttachments = MutableLiveData<MutableList<KusThumbnailFile>>()
    val inputAttachments: LiveData<MutableList<KusThumbnailFile>> = _inputAttachments

    /**
     * True when there is nothing to send or a conversation is being created. init sets it to true
     * and wires its three sources.
     */
    val sendButtonDisabled = MediatorLiveData<Boolean>()
    val endChatButtonEnabled: LiveData<Boolean> = conversation.combine(_chatSettings) { result, settings ->
        if (result is KusResult.Success) {
            // Recomputed when either the conversation or the settings arrive (the settings are
            // posted, so they may land after the conversation).
            !result.data.isConversationClosed && (settings.dataOrNull?.closableChat ?: false)
        } else false
    }
    /**
     * Return the user to display in the avatar for the given [KusConversation]: its first user,
     * otherwise a user made from the team name and icon. Null until the chat settings are loaded.
     */
    val avatarView: LiveData<KusUser?> = conversation.combine(_chatSettings) { conversation, settings ->
        if (settings is KusResult.Success) {
            // When no conversation has loaded, getUser(null) builds the team user from the
            // settings that were just checked.
            when(conversation) {
                is KusResult.Success -> getUser(conversation.data)
                else -> getUser(null)
            }
        } else {
            null
        }
    }

    /**
     * Hidden for a merged or closed conversation. It is also hidden when there is no conversation
     * data, as for an error result, through the true fallback.
     */
    val shouldHideWaitingLabel = conversation.map {
        it?.dataOrNull?.run {
            mergedTo != null
                    || isConversationClosed
        } ?: true
    }

    /**
     * LiveData that indicates if phone is currently able to connect to the network.
     */
    val networkConnected = networkMonitor.observeNetworkState().map { it }


    /**
     * LiveData that provides an event for our UI to try to fetch the conversation again
     * once we are connected to the network.
     */
    val tryReconnect = networkConnected.map { KusEvent(it && networkMonitor.hasReconnected()) }

    /**
     * LiveData with an event to indicate that there's an error loading messages from server
     */
    val errorFetchingMessagesEvent = chatMessagesResult.combine(networkConnected) { chatMessages, isConnected ->
        if (chatMessages is KusResult.Error && isConnected == true) {
            // An error result while connected becomes an error event with no list position. An
            // error while offline, or any success, yields an event with null content.
            KusEvent(
                KusUIChatMessageError(
                    message = R.string.kus_chat_network_error_unknown,
                    position = RecyclerView.NO_POSITION,
                    isSending = false
                )
            )
        } else {
            KusEvent<KusUIChatMessageError?>(null)
        }
    }

    // Just keep track of the active conversations for use with single session feature
    // i.e. should display new conversation button
    private val activeConversationsIds = chatProvider.observeActiveConversationIds()
    /**
     * LiveData to listen for events that decide whether to hide the new conversation button on the top
     * of this conversation
     */
    val hideNewConversationButton = chatEndedEvent.combine(
        activeConversationsIds,
        networkConnected,
        conversationDeletedEvent
    ) { chatEnded, activeConversationsIds, ucConnected, conversationDeleted ->
        shouldHideNewConversationButton(
            chatEndedEvent = chatEnded,
            conversationIds = activeConversationsIds,
            networkConnected = ucConnected,
            conversationDeletedEvent = conversationDeleted,
        )
    }

    /**
     * Customer Typing Indicator Timer to schedule firing the Typing Ended Status
     */
    private var customerTypingIndicatorTimer = Timer()

    /**
     * Used to keep track of the satisfaction sent to the customer, shown with the chat UI data.
     */
    private val _satisfaction: MutableLiveData<KusUIChatSatisfaction> = MutableLiveData<KusUIChatSatisfaction>()

    /**
     * Shown only when the settings enable the branding identifier and the scroll-to-bottom button
     * is not visible. Missing settings or a missing scroll state count as false and visible-false
     * respectively.
     */
    val dranebexBranding = _chatSettings.combine(
        showScrollButton
    ) { settings, scrollButtonState ->
        val scrollButtonIsVisible = scrollButtonState?.shouldShowScrollBottom ?: false
        settings?.dataOrNull?.showBrandingIdentifier == true && !scrollButtonIsVisible
    }

    /**
     * Starts the settings and availability load, chooses where the initial messages come from,
     * then wires the mediator sources. The addSource calls run in the constructor, and the
     * launched coroutines finish later.
     */
    init {
        viewModelScope.launch {
            val response = chatProvider.getChatSettings()
            _chatSettings.postValue(response)
            // Any non-success result, including an error, is treated as KUS_DISABLED. In that case
            // waitingText falls back to the off-hours message.
            val availability = when (val result = chatProvider.isChatAvailable()) {
                is KusResult.Success -> result.data
                else -> KusChatAvailability.KUS_DISABLED
            }
            _chatAvailability.postValue(availability)
        }
        // Registers the starting id with the repository. This coroutine and the settings coroutine
        // above are not ordered relative to each other.
        viewModelScope.launch {
            chatMessageRepository
                .setCurrentConversationFromId(safeArgsConversationId)
        }
        // An invalid id stands for a conversation not created yet. Greeting messages are shown
        // instead, and the first send creates the conversation.
        if (!chatMessageRepository.isValidConversationId(safeArgsConversationId)) {
            // No valid conversation id yet
            viewModelScope.launch {
                // _chatSettings is posted by the other coroutine and may still be empty here. This
                // call reads the settings directly so the assistant check has data.
                val chatSettings = chatProvider.getChatSettings()
                // When there's an assistant Id set, we fetch messages from the server
                if (chatSettings.dataOrNull?.assistantId() != null) {
                    // Fetch the default messages from the assistant
                    val messages = chatMessageRepository.getInitialMessages()
                    // The assistant's initial messages go through the same conversion as server
                    // messages. They replace chatMessages and may carry a satisfaction item.
                    convertToModel(messages)
                } else {
                    // There's no assistant Id set, the default message is shown locally
                    if (defaultMessage != null) {
                        // Local greeting messages use the fixed id "0" and the current time,
                        // because they exist only on this screen.
                        val localMessages = mutableListOf<KusUIChatMessage>()
                        // An agent greeting is shown with the team user from getUser(null). That
                        // user is null if _chatSettings has not been posted yet.
                        if (defaultMessage.direction == KusChatMessageDirection.AGENT) {
                            localMessages.add(
                                KusUIChatMessage.OtherChatMessage(
                                    id = "0",
                                    message = defaultMessage.body,
                                    createdAt = Calendar.getInstance().timeInMillis,
                                    user = getUser(null),
                                    messageType = KusUiChatMessageType.TEXT,
                                )
                            )
                        } else if (defaultMessage.direction == KusChatMessageDirection.CUSTOMER) {
                            // A customer greeting is both shown locally and sent. With no loaded
                            // conversation, the send takes the create-conversation branch with
                            // this text as the first message.
                            localMessages.add(
                                KusUIChatMessage.SelfChatMessage(
                                    id = "0",
                                    message = defaultMessage.body,
                                    createdAt = Calendar.getInstance().timeInMillis,
                                    messageType = KusUiChatMessageType.TEXT
                                )
                            )
                            try {
                                postMessageWithAttachments(defaultMessage.body)
                            } catch (e: Exception) {
                                KusLog.kusLogDebug("Error creating new conversation with customer default message ${e.localizedMessage}")
                            }
                        }
                        // A direction other than AGENT or CUSTOMER leaves the list empty. In that
                        // case chatMessages is still replaced with an empty list.
                        val currentData = _chatUiData.value ?: ChatUiData()
                        _chatUiData.postValue(currentData.copy(chatMessages = localMessages))
                    }
                }
            }
        } else {
            // For a valid id the messages come from the server. They reach the UI through
            // chatMessagesResult, which observes the repository once the conversation loads.
            fetchChatMessages(safeArgsConversationId)
        }
        // Only a successful conversation updates the ended flag and the merge id. An error leaves
        // the previous values in place.
        _chatUiData.addSource(conversation) { conversationResult ->
            if (conversationResult is KusResult.Success) {
                val currentData = _chatUiData.value ?: ChatUiData()
                _chatUiData.value = currentData.copy(
                    isChatEnded = conversationResult.data.isConversationClosed,
                    conversationMergeId = conversationResult.data.mergedTo
                )
            }
        }
        // Error results are ignored here. errorFetchingMessagesEvent reports them instead.
        _chatUiData.addSource(chatMessagesResult) { chatMessagesResult ->
            if (chatMessagesResult is KusResult.Success) {
                // The work is launched because extractQuickReply and convertToModel suspend. The
                // quick reply is set before the messages are converted and set.
                viewModelScope.launch {
                    val quickReply = extractQuickReply(chatMessagesResult.data)
                    val currentData = _chatUiData.value ?: ChatUiData()
                    _chatUiData.value = currentData.copy(quickReply = quickReply)
                    convertToModel(chatMessagesResult.data)
                }
            }
        }

        // Replaces only the satisfaction field. convertToModel can also set it from a satisfaction
        // item found in the message list.
        _chatUiData.addSource(_satisfaction) { satisfaction ->
            val currentData = _chatUiData.value ?: ChatUiData()
            _chatUiData.value = currentData.copy(satisfaction = satisfaction)
        }
        // A null indicator, emitted after a failed conversation load, clears the typing row.
        _chatUiData.addSource(typingIndicator) { typingIndicator ->
            val currentData = _chatUiData.value ?: ChatUiData()
            _chatUiData.value = currentData.copy(typingIndicator = typingIndicator)
        }

        // Copies the Boolean held by the deletion event into ChatUiData through peekContent.
        _chatUiData.addSource(conversationDeletedEvent) { conversationResult ->
            val currentData = _chatUiData.value ?: ChatUiData()

            _chatUiData.value = currentData.copy(
                conversationDeleted = conversationResult.peekContent()
            )
        }
        // Initial values so each source below has the other two to compare against. Send starts
        // disabled and no conversation is being created.
        sendButtonDisabled.value = true
        creatingConversation.value = false
        // Each of the three sources recomputes the same rule from the current values of the other
        // two. Send is disabled while creating, or when the text is blank and there are no
        // attachments. Example: text "   " with one attachment, not creating, gives false, so send
        // is enabled.
        sendButtonDisabled.addSource(inputText) { text ->
            sendButtonDisabled.value = if (text.trim().isBlank() && inputAttachments.value.isNullOrEmpty()) {
                true
            } else {
                creatingConversation.value == true
            }
        }
        sendButtonDisabled.addSource(inputAttachments) { attachments ->
            sendButtonDisabled.value = if (attachments.isNullOrEmpty() && inputText.value.isNullOrBlank()) {
                true
            } else {
                creatingConversation.value == true
            }
        }
        sendButtonDisabled.addSource(creatingConversation) { creatingConversation ->
            sendButtonDisabled.value = if (creatingConversation) {
                true
            } else {
                inputAttachments.value.isNullOrEmpty() && inputText.value.isNullOrBlank()
            }
        }
    }


    /**
     * Returns null when the list is empty, the conversation is closed, or it was merged. A null
     * conversation, meaning not created yet, still allows quick replies, so greeting templates can
     * offer them.
     */
    private suspend fun extractQuickReply(chatResponse: List<Any>): KusQuickReply? {
        return withContext(defaultDispatcher) {
            val currentConversation = conversation.value?.dataOrNull
            if (chatResponse.isNotEmpty() && (currentConversation == null || !currentConversation.isConversationClosed)
                && currentConversation?.mergedTo == null) {
                // The list is oldest first (as the repository keeps it), so only the last element can
                // supply quick replies. Any element that is not a KusSplitChatMessage yields no quick reply.
                val mostRecentMessage = chatResponse.lastOrNull() as? KusSplitChatMessage
                mostRecentMessage?.run {
                    val kusMessageTemplate = mostRecentMessage.template
                    kusMessageTemplate?.run {
                        // Each template type maps to one reply kind. Quick reply and list
                        // templates pass their actions, deflection templates add the articles, and
                        // MLL passes the children of its action tree.
                        when (kusMessageTemplate) {
                            is KusQuickReplyMessageTemplate -> {
                                KusQuickReply(
                                    type = KusMessageTemplateType.QUICK_REPLY,
                                    actions = kusMessageTemplate.actions
                                )
                            }
                            is KusKbDeflectMessageTemplate -> {
                                KusQuickReply(
                                    type = KusMessageTemplateType.DEFLECTION,
                                    actions = kusMessageTemplate.actions,
                                    articles = kusMessageTemplate.articles
                                )
                            }
                            is KusMLLMessageTemplate -> {
                                KusQuickReply(type = KusMessageTemplateType.MLL, children = kusMessageTemplate.actions.tree.children)
                            }
                            is KusListMessageTemplate -> {
                                // Positional arguments: the type, null for the second parameter,
                                // then the list actions.
                                KusQuickReply(KusMessageTemplateType.LIST, null, kusMessageTemplate.actions)
                            }
                            else -> null
                        }
                    }
                }
            } else {
                null
            }
        }
    }

    /**
     * Converts only KusSplitChatMessage items; other items are skipped by mapIndexedNotNull. Each
     * kept item is passed its raw-list index, the raw item after it, and the list size, and the
     * next item is used to decide sender grouping.
     */
    private suspend fun convertToModel(chatResponse: List<Any>) {
        val (list, satisfaction) = withContext(defaultDispatcher) {
            // Example: agent messages A and B from user u1 followed by C from u2. A is not last of
            // its group because B has the same sender, while B and C are both last.
            val list = chatResponse.mapIndexedNotNull { index, message ->
                (message as? KusSplitChatMessage)?.let {
                    convertToChatMessage(
                        index,
                        it,
                        chatResponse.getOrNull(index + 1),
                        chatResponse.size
                    )
                }
            }

            // The satisfaction sent with the messages (the last one, if several) goes in the same update, so a later
            // update cannot drop it.
            list to (chatResponse.lastOrNull { it is KusSatisfaction } as? KusSatisfaction)?.asUIModel(getUser(null))
        }
        // Set back on the caller's main thread from the data current then, so a change made meanwhile (the chat
        // ended, a quick reply) is kept rather than overwritten by a copy read before it.
        val currentData = _chatUiData.value ?: ChatUiData()
        _chatUiData.value = currentData.copy(chatMessages = list, satisfaction = satisfaction ?: currentData.satisfaction)
    }

    /**
     * Builds the failed-state copies of an outgoing message, one per attachment. The text rides on
     * the last attachment instead of becoming its own entry. Example: "hi" with 3 attachments
     * gives 3 items, the third carrying "hi". Text alone gives one item. Blank text and no
     * attachments gives an empty list.
     */
    private suspend fun convertToLocalMessages(
        message: String?,
        attachments: List<KusChatAttachment>?,
        state: KusUIChatMessageState
    ): List<KusUIChatMessage.SelfChatMessage> {
        return withContext(defaultDispatcher) {
            val list = Collections.synchronizedList(mutableListOf<KusUIChatMessage.SelfChatMessage>())

            val localAttachments = mutableListOf<KusUIChatMessage.SelfChatMessage>()
            val localMessage =
                if (!message.isNullOrBlank()) {
                    createSelfChatMessage(state, message, null)
                } else {
                    null
                }
            attachments?.forEach { attachment ->
                localAttachments.add(createSelfChatMessage(state, null, attachment))
            }

            if (localAttachments.isNotEmpty()) {
                list.run {
                    if (localMessage != null) {
                        addAll(localAttachments.dropLast(1))
                        // The copy keeps the ATTACHMENT type set by createSelfChatMessage while
                        // adding the text.
                        add(localAttachments.last().copy(message = message))
                    } else {
                        addAll(localAttachments)
                    }
                }
            } else {
                if (localMessage != null) {
                    list.add(localMessage)
                }
            }

            list.toList()
        }
    }

    /**
     * Customer messages become SelfChatMessage and every other direction becomes OtherChatMessage.
     * Only the latter gets the last-of-group flag.
     */
    private suspend fun convertToChatMessage(
        index: Int,
        currentMessage: KusSplitChatMessage,
        nextMessage: Any?,
        size: Int
    ): KusUIChatMessage {
        return withContext(defaultDispatcher) {
            // The sender id of the next item, or null when the next item is not a message or there
            // is none. In those cases the current message counts as last of its group if its own
            // sender id is not null.
            val senderId = (nextMessage as? KusSplitChatMessage)?.sentByUser?.id
            val isLastOfSender = currentMessage.sentByUser?.id != senderId

            if (currentMessage.direction == KusChatMessageDirection.CUSTOMER) {
                KusUIChatMessage.SelfChatMessage(
                    id = currentMessage.id,
                    message = currentMessage.body,
                    createdAt = currentMessage.createdAt,
                    attachment = currentMessage.attachment,
                    messageType = currentMessage.type
                )
            } else {
                KusUIChatMessage.OtherChatMessage(
                    id = currentMessage.id,
                    message = currentMessage.body,
                    createdAt = currentMessage.createdAt,
                    user = currentMessage.sentByUser,
                    attachment = currentMessage.attachment,
                    messageType = currentMessage.type,
                    isLastMessageFromGroupSender = isLastOfSender
                )
            }
        }
    }

    /**
     * Each copy gets a random UUID so filterLocalMessages can match and replace it. createdAt is
     * null because nothing has been sent. The type is TEXT when there is text and ATTACHMENT
     * otherwise.
     */
    private fun createSelfChatMessage(
        messageState: KusUIChatMessageState,
        message: String?,
        attachment: KusChatAttachment?
    ): KusUIChatMessage.SelfChatMessage {
        return KusUIChatMessage.SelfChatMessage(
            id = UUID.randomUUID().toString(),
            message = message,
            createdAt = null,
            attachment = attachment,
            messageType = if (message != null) KusUiChatMessageType.TEXT else KusUiChatMessageType.ATTACHMENT,
            messageState = messageState
        )
    }

    /**
     * Uses the conversation's first user when it has any. Otherwise it builds a user from the team
     * name and icon, or returns null if the settings have not loaded.
     */
    private fun getUser(conversation: KusConversation?): KusUser? {
        return if (conversation != null && !conversation.users.isNullOrEmpty()) {
            conversation.users?.firstOrNull()
        } else {
            val settings = _chatSettings.value?.dataOrNull
            if (settings != null) {
                KusUser(name = settings.teamName, avatarUrl = settings.teamIconUrl)
            } else {
                null
            }
        }
    }

    /**
     * The checks run in order, and the first one that applies decides the result. Example:
     * connected, chat ended, not deleted, option off, single-session chat with one active id gives
     * hidden. The same case with no active ids, or without single-session chat, gives shown.
     */
    private fun shouldHideNewConversationButton(
        chatEndedEvent: KusEvent<Boolean>,
        conversationIds: Set<String>,
        networkConnected: Boolean,
        conversationDeletedEvent: KusEvent<Boolean>
    ): Boolean {
        val isNewConversationFeatureDisabled = Dranebex.dranebexOptions?.shouldHideNewConversationButton ?: false
        val chatEnded = chatEndedEvent.peekContent()

        val conversationDeleted = conversationDeletedEvent.peekContent()

        // If no-network -> hide the button
        if (!networkConnected) {
            return true
        }

        // If chat is not ended or the conversation is deleted -> hide button
        if (chatEnded.not() || conversationDeleted) {
            return true
        }

        // If it's disabled by options -> hide button
        if (isNewConversationFeatureDisabled) {
            return true
        }

        // Let's analyse ’new conversation’ configuration.
        if (_chatSettings.value?.dataOrNull?.singleSessionChat == true) {
            // It is single session chat, hide the button while there's an active conversation
            if (conversationIds.isNotEmpty()) return true
        } else {
            return false
        }

        return false
    }

    /**
     * Fetches once here, and only on success sets the id. Setting it, even to the same value,
     * re-runs the conversation switchMap, which fetches again and restarts the derived streams.
     */
    fun retryFetchConversation(conversationId: String? = null) {
        viewModelScope.launch {
            val response = chatProvider.getConversation(conversationId ?: safeArgsConversationId)
            if (response is KusResult.Success) {
                _conversationId.value = response.data?.id
            }
        }
    }

    /**
     * Adds to the same list instance and sets it back so observers are notified. Observers
     * therefore hold the very list that later calls change.
     */
    fun attachDocument(thumbnailAttachment: KusThumbnailFile) {
        val documents = _inputAttachments.value ?: mutableListOf()
        documents.add(thumbnailAttachment)
        _inputAttachments.value = documents
    }

    /**
     * Example: title "Order 42" with details "Shipped" gives "Order 42 - Shipped". Blank details
     * give just "Order 42". The text is shown and the action value is sent with it.
     */
    fun kObjectSelected(action: KusKObjectAction) {
        val displayText = StringBuilder().apply {
            append(action.titleText)
            if (!action.detailsText.isNullOrBlank()) {
                append(" - ")
                append(action.detailsText)
            }
        }.toString()
        postMessageWithAttachments(message = displayText, action = KusMessageAction(displayText, action.value))
    }

    /**
     * The deflection data for the articles that were shown is loaded first and then attached to
     * the follow-up message.
     */
    fun kbDeflectFollowupClicked(action: KusMessageAction, displayedArticles: List<KusKbArticle>?) {
        viewModelScope.launch {
            val lastDeflection = kbRepository.getKbLastDeflectionData(displayedArticles)
            postMessageWithAttachments(action.displayText, kbLastDeflection = lastDeflection, action = action)
        }
    }

    /**
     * Acts only for a loaded conversation that has a CONVERSATION-type channel; otherwise nothing
     * is marked. It runs on GlobalScope, so it is not cancelled when viewModelScope is.
     */
    fun markRead(runSynchronously: Boolean = false) {
        conversation.value?.also { res ->
            if (res is KusResult.Success) {
                GlobalScope.launch {
                    val channel = res.data.channelInfo?.data?.channels?.find { it.type == KusChannelType.CONVERSATION.value }?.name ?: return@launch
                    chatMessageRepository.markNewMessagesRead(res.data.id.orEmpty(), channel, runSynchronously)
                }
            }
        }
    }

    /**
     * Shows the selection's display name as the message and sends its full path as the action
     * value.
     */
    fun mllOptionSelected(mllSelection: KusMllSelection) {
        postMessageWithAttachments(mllSelection.displayName, action = KusMessageAction(mllSelection.displayName, mllSelection.fullPath))
    }

    /**
     * Order: unsubscribe from typing, mark read synchronously, then clear the repository. The
     * first two launch on GlobalScope and are not awaited here.
     */
    fun onDestroy() {
        unsubscribeFromTypingIndicators()
        markRead(true)
        chatMessageRepository.clear()
    }

    /**
     * Removes by equality; if the file is not in the list, nothing changes but the list is still
     * set again.
     */
    fun removeAttachment(thumbnailFile: KusThumbnailFile) {
        val documents = _inputAttachments.value ?: mutableListOf()
        documents.remove(thumbnailFile)
        _inputAttachments.value = documents
    }

    fun requestPermission(permission: KusRequestPermission) {
        _requestPermissionEvent.value = KusEvent(permission)
    }

    /**
     * The failed copy is removed before resending, so a second failure adds fresh copies with new
     * ids rather than duplicates. A null message becomes "", which convertToLocalMessages treats
     * as no text.
     */
    fun retryMessage(tempChatMessage: KusUIChatMessage.SelfChatMessage) {
        viewModelScope.launch {
            deleteLocalMessages(listOf(tempChatMessage))
            val attachment = tempChatMessage.attachment
            val attachments =
                if (attachment != null) {
                    listOf(attachment)
                } else {
                    null
                }
            postMessageWithAttachments(tempChatMessage.message ?: "", attachments = attachments)
        }
    }

    /**
     * Removes the given messages from localMessages by id. postValue applies the change later on
     * the main thread.
     */
    private suspend fun deleteLocalMessages(messages: List<KusUIChatMessage.SelfChatMessage>) {
        withContext(defaultDispatcher) {
            val filteredLocalMessages = filterLocalMessages(messages)
            val currentData = _chatUiData.value ?: ChatUiData()
            _chatUiData.postValue(currentData.copy(
                localMessages = filteredLocalMessages
            ))
        }
    }

    /**
     * Replaces entries that share an id and appends the given messages at the end. Example: local
     * [a, b] upserted with [b', c] gives [a, b', c].
     */
    internal suspend fun upsertLocalMessages(messages: List<KusUIChatMessage.SelfChatMessage>) {
        withContext(defaultDispatcher) {
            val filteredMessages = filterLocalMessages(messages)
            filteredMessages.addAll(messages)
            val currentData = _chatUiData.value ?: ChatUiData()
            _chatUiData.postValue(currentData.copy(
                localMessages = filteredMessages
            ))
        }
    }

    /**
     * Returns a new list of the current local messages whose ids are not among the given ones. The
     * original list is left unchanged.
     */
    private suspend fun filterLocalMessages(messages: List<KusUIChatMessage.SelfChatMessage>): MutableList<KusUIChatMessage.SelfChatMessage> {
        return withContext(defaultDispatcher) {
            val localMessages = _chatUiData.value?.localMessages?.toMutableList() ?: mutableListOf()
            localMessages.filterNot { localMessage -> messages.any { it.id == localMessage.id } }.toMutableList()
        }
    }

    /**
     * Attachments are cleared before posting, so a fast second tap cannot resend them. The input
     * text is not cleared here.
     */
    fun sendClicked() {
        KusLog.kusLogDebug("Send Clicked")
        val attachments = _inputAttachments.value?.map { it.asChatAttachment() }
        _inputAttachments.value = mutableListOf()
        postMessageWithAttachments(inputText.value ?: "", attachments)
    }

    fun sendQuickReply(action: KusMessageAction) {
        postMessageWithAttachments(action.displayText, action = action)
    }

    fun startIntent(kusStartIntent: KusStartIntent) {
        _startIntentEvent.value = KusEvent(kusStartIntent)
    }

    /**
     * The rating is sent with the current id, or "" if none. On success, a follow-up is shown only
     * when a conversation is loaded, the returned id is non-empty and it has a follow-up question;
     * otherwise the confirmation is shown. Any failure shows the offline toast.
     */
    fun submitSatisfactionRating(rating: Int, satisfaction: KusUIChatSatisfaction) {
        viewModelScope.launch {
            val res = chatMessageRepository.submitSatisfactionRating(satisfaction.id, rating, _conversationId.value ?: "")
            if (res is KusResult.Success) {
                // After submission of the satisfaction rating for this customer, we can push our UI model
                // requesting the follow up question if needed
                val satisfactionRatingFollowUp = res.data.asUIModel(getUser(null))
                if (conversation.value != null && satisfactionRatingFollowUp.id.isNotEmpty() && satisfactionRatingFollowUp.hasFollowupQuestion) {
                    _showSatisfactionFeedback.postValue(KusEvent(satisfactionRatingFollowUp))
                } else {
                    _showSatisfactionConfirmation.postValue(KusEvent(satisfactionRatingFollowUp))
                }
            } else {
                _showOfflineErrorToast.postValue(KusEvent(R.string.kus_offline_try_again))
            }
        }
    }

    /**
     * Blank or null text sends the end status at once. Any other text goes through the 3-second
     * throttle in startTyping.
     */
    fun textChanged(text: String?) {
        inputText.value = text
        if (text.isNullOrBlank()) {
            stopTyping()
        } else {
            startTyping()
        }
    }

    /**
     * Hiding the scroll button also clears the new-message text, while showing it keeps the
     * current flag. Example: from (false, true), toggle(true) gives (true, true) and toggle(false)
     * gives (false, false).
     */
    fun toggleScrollButton(value: Boolean) {
        val newValue = if (value) _showScrollButton.value?.shouldShowNewMessageText ?: false else false
        _showScrollButton.postValue(_showScrollButton.value?.copy(shouldShowScrollBottom = value, shouldShowNewMessageText = newValue))
    }

    fun visitKbArticle(data: KusKbArticle) {
        kbRepository.addKbDeflectArticle(data)
    }

    /**
     * The single send path used by the button, quick replies, MLL, K-object and deflection
     * actions, retries and the customer greeting.
     */
    private fun postMessageWithAttachments(
        message: String?,
        attachments: List<KusChatAttachment>? = null,
        kbLastDeflection: KusKbLastDeflectionData? = null,
        action: KusMessageAction? = null
    ) {
        // The quick reply is cleared first, and the failed-state copies are built before sending.
        // They are shown only if the send fails.
        viewModelScope.launch {
            // As soon as a message is posted, we no longer care about the quick replies
            val currentData = _chatUiData.value
            if (currentData?.quickReply != null) {
                _chatUiData.postValue(currentData.copy(quickReply = null))
            }

            // Local copies of the message in the failed state, shown if sending fails
            val tempChatMessage = convertToLocalMessages(
                message = message,
                attachments = attachments,
                state = KusUIChatMessageState.FAILED
            )
            // The branch depends on the conversation result held at this moment. A send while the
            // conversation is still loading, or after it failed to load, takes the create branch.
            val res = conversation.value
            if (res is KusResult.Success) {
                // Existing conversation so proceed with posting new message as usual
                val uploadAttachments = attachments?.mapNotNull { it.asNetworkModel() }
                val conversationId = res.data.id
                // On success nothing is added locally here. A closed-conversation error refetches
                // the conversation instead of keeping failed copies. Any other error shows the
                // copies for retry.
                val messageRes = chatMessageRepository.sendMessageWithAttachment(message, action, uploadAttachments ?: emptyList(), conversationId.orEmpty(), kbLastDeflection)
                if (messageRes is KusResult.Error) {
                    when (messageRes.exception) {
                        is KusConversationClosedException -> {
                            // Conversation was closed, fetch the conversation again
                            retryFetchConversation()
                        }
                        else -> {
                            // Sending failed, show the local messages with the failed state so they can be retried
                            upsertLocalMessages(tempChatMessage)
                        }
                    }
                }
            } else {
                // We need to create a new conversation
                if (message != null) {
                    val newMessageList = mutableListOf<String>()
                    newMessageList.add(message)
                    val uploadAttachments = attachments?.mapNotNull { it.asNetworkModel() }

                    // Disables the send button until createConversation returns, through the
                    // creatingConversation source of sendButtonDisabled.
                    creatingConversation.value = true
                    // If reading the custom attributes throws, the conversation is created with
                    // null attributes.
                    var attributes: HashMap<String, Any>? = null
                    try {
                        attributes = describeAttributes?.custom
                    } catch (e: Exception) {
                        KusLog.kusLogDebug("Error converting conversation describe attributes")
                    }

                    val createConversationRes = chatMessageRepository.createConversation(
                        title = title,
                        messages = newMessageList,
                        attachments = uploadAttachments ?: emptyList(),
                        messageAction = action,
                        lastDeflectionData = kbLastDeflection,
                        attributes = attributes
                    )
                    // On success the flag is cleared and the listener stored under the starting id
                    // receives the new conversation. Posting the new id then reloads the
                    // conversation, its messages and its typing stream.
                    if (createConversationRes is KusResult.Success) {
                        creatingConversation.value = false
                        val onCreateConversationListener = Dranebex.openNewConversationMap[safeArgsConversationId]
                        onCreateConversationListener?.invoke(KusResult.Success(createConversationRes.data.first))
                        _conversationId.postValue(createConversationRes.data.first.id)
                    } else if (createConversationRes is KusResult.Error) {
                        creatingConversation.value = false
                        upsertLocalMessages(tempChatMessage)
                        val onCreateConversationListener = Dranebex.openNewConversationMap[safeArgsConversationId]
                        onCreateConversationListener?.invoke(KusResult.Error(createConversationRes.exception))
                    }
                }
            }
        }
    }

    /**
     * Defaults to the starting id. The fetched messages reach the UI through the repository stream
     * that chatMessagesResult observes.
     */
    fun fetchChatMessages(conversationId: String? = null) {
        viewModelScope.launch {
            chatMessageRepository.fetchChatMessages(conversationId ?: safeArgsConversationId)
        }
    }

    /**
     * Uses the SHARED_CONVERSATION channel and the showTypingIndicatorCustomerWeb setting, not the
     * one that gates sending. If the settings or the channel are missing when it runs, nothing is
     * subscribed.
     */
    private fun subscribeToTypingIndicators() {
        viewModelScope.launch {
            val channelId = conversation.value?.dataOrNull?.channelInfo?.data?.channels?.find {
                it.type == KusChannelType.SHARED_CONVERSATION.value
            }?.name
            if (chatSettings.value?.dataOrNull?.showTypingIndicatorCustomerWeb == true) {
                if (!channelId.isNullOrBlank()) {
                    chatProvider.subscribeToTypingStatus(channelId)
                }
            }
        }
    }

    /**
     * Mirrors the subscription on GlobalScope, with the same setting and channel checks.
     */
    private fun unsubscribeFromTypingIndicators() {
        GlobalScope.launch {
            val channelId = conversation.value?.dataOrNull?.channelInfo?.data?.channels?.find {
                it.type == KusChannelType.SHARED_CONVERSATION.value
            }?.name
            if (chatSettings.value?.dataOrNull?.showTypingIndicatorCustomerWeb == true) {
                if (!channelId.isNullOrBlank()) {
                    chatProvider.unsubscribeFromTypingStatus(channelId)
                }
            }
        }
    }

    /**
     * Replaces the timer and schedules CUST_TYPING_ENDED 3000 ms later for the id read now. The
     * task runs on the Timer's own thread and launches the send on viewModelScope.
     */
    private fun stopTypingAfterDelay() {
        val conversationId = conversation.value?.dataOrNull?.id?: return

        if (conversationId.isNullOrBlank()) return

        val showTypingCustomer = _chatSettings.value?.dataOrNull?.showTypingIndicatorWeb == true

        if (!showTypingCustomer) return

        customerTypingIndicatorTimer.cancel()
        customerTypingIndicatorTimer = Timer()

        customerTypingIndicatorTimer.schedule(object : TimerTask() {
            override fun run() {
                viewModelScope.launch {
                    chatProvider.sendTypingStatus(
                        conversationId,
                        KusTypingStatus.CUST_TYPING_ENDED,
                    )
                }
            }
        }, 3000L)
    }

}
