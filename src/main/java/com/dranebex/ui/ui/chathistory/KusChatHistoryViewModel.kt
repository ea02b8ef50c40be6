/*
 * Backs the chat history screen by loading chat settings, chat availability and the conversation
 * list, then deriving LiveData that the UI observes. The init block fetches settings and asks the
 * repository for conversations. Once both the conversation result and the settings are Success,
 * the filtered and sorted conversations are rebuilt into conversationList. The greeting, waiting
 * text, empty-view, error and button-visibility values are all derived from these sources through
 * combine, so each one follows the latest values of its inputs.
 */
package com.dranebex.ui.ui.chathistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusChatAvailability.KUS_ONLINE
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.Dranebex
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.model.KusUIConversation
import com.dranebex.ui.model.toUIConversation
import com.dranebex.ui.repository.KusUiConversationRepository
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.extensions.combine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * defaultDispatcher is used only by convertToModel, so tests can pass a test dispatcher in its
 * place.
 */
internal class KusChatHistoryViewModel(
    private val chatProvider: KusChatProvider,
    private val conversationRepository: KusUiConversationRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    networkMonitor: KusNetworkMonitor
) : ViewModel() {

    /**
     * Set once in init from getChatSettings, whether that call succeeds or fails.
     */
    private val _chatSettings = MutableLiveData<KusResult<KusChatSetting>>()
    val chatSettings: LiveData<KusResult<KusChatSetting>> get() = _chatSettings

    private val _openConversationWithId = MutableLiveData<KusEvent<String>>()

    val openConversationWithId: LiveData<KusEvent<String>> get() = _openConversationWithId

    /**
     * Conversation results come from the repository; fetchConversations only asks the repository
     * to load and does not write here directly.
     */
    internal val conversationResult = conversationRepository.observeConversations()

    /**
     * True only while the result is Loading, so either Success or Error stops the refresh spinner.
     */
    private val _swipeRefreshValue: LiveData<Boolean> = conversationResult.map { it is KusResult.Loading }
    val swipeRefreshValue: LiveData<Boolean> = _swipeRefreshValue

    /**
     * Written only by the init source handler, and only when both conversations and settings are
     * Success.
     */
    val conversationList = MediatorLiveData<List<KusUIConversation>>()

    val chatAvailability = liveData {
        // Fetch Chat Availability
        val chatAvailabilityResult = chatProvider.isChatAvailable()
        // Any result other than Success falls back to KUS_DISABLED, so greetingText shows
        // offHoursMessage and waitingText stays empty.
        if (chatAvailabilityResult is KusResult.Success) {
            emit(chatAvailabilityResult.data)
        } else {
            emit(KusChatAvailability.KUS_DISABLED)
        }
    }

    // either chat settings greeting or offhours text depending on availability
    val greetingText = chatAvailability.combine(chatSettings) { availability, settings ->
        if (availability == KUS_ONLINE) settings.dataOrNull?.greeting else settings.dataOrNull?.offHoursMessage
    }

    // wait time message details, based on the availability of the chat.
    val waitingText = chatAvailability.combine(chatSettings) { availability, settings ->
        if (availability == KUS_ONLINE) settings.dataOrNull?.defaultWaitMessage else ""
    }

    val networkConnected = networkMonitor.observeNetworkState().map { it }
    /**
     * The error shows only when the device is connected and no conversations are shown, so a
     * failed refresh over an existing list keeps the list visible.
     */
    val networkError = conversationResult.combine(networkConnected) { result, connected ->
        connected && result is KusResult.Error && conversationList.value.isNullOrEmpty()
    }

    /**
     * Wrapped in KusEvent so the reconnect decision for each network change can be handled once.
     */
    val tryReconnect = networkConnected.map { KusEvent(networkMonitor.shouldReconnect(it)) }
    /**
     * The first value shows the empty view when connected, the load succeeded and the list is
     * empty; the second is the off-hours image, null when online. For example, offline
     * availability with a successful empty list gives (true, offHoursImageUrl).
     */
    val emptyChatHistory =
        conversationResult.combine(networkConnected,
            chatAvailability,
            chatSettings,
            conversationList
        ) { conversations, connected, chatAvailability, settings, conversationList ->
            val imageUrl = if (chatAvailability == KUS_ONLINE) {
                null
            } else {
                settings.dataOrNull?.offHoursImageUrl
            }
            val isDisplayingEmptyView = connected &&
                    conversations is KusResult.Success &&
                    conversationList.isNullOrEmpty()
            Pair(isDisplayingEmptyView, imageUrl)
        }

    val hideNewConversationButton: LiveData<Boolean> =
        conversationResult.combine(conversationList) { conversationResult, conversations ->
            shouldHideNewConversationButton(conversationResult, conversations)
        }

    /**
     * Emits the global option once and defaults to false when no options are set.
     */
    val hideNewConversationButtonInEmptyView = liveData {
        emit(Dranebex.dranebexOptions?.shouldHideNewConversationButton ?: false)
    }

    private val _dranebexBranding = MutableLiveData<Boolean>()
    val dranebexBranding: LiveData<Boolean> get() = _dranebexBranding

    /**
     * Reads the chat settings value current at call time rather than observing it.
     */
    private fun shouldHideNewConversationButton(
        result: KusResult<List<KusConversation>>,
        conversations: List<KusUIConversation>
    ): Boolean {
        // the customer has defined that they want to always hide the button
        if (Dranebex.dranebexOptions?.shouldHideNewConversationButton == true) {
            return true
        }

        // when the org has defined that we do not want to create the conversation if
        // it is a one session chat and there is an active ticket
        val hasSingleActiveSession = _chatSettings.value?.dataOrNull?.singleSessionChat ?: false

        // For example, with singleSessionChat true and one open, non-draft conversation, the
        // button is hidden; if all are closed, the count is 0 and it shows.
        return when (result) {
            is KusResult.Loading -> {
                hasSingleActiveSession
            }
            is KusResult.Success -> {
                when {

                    // cannot find any conversation
                    conversations.isNullOrEmpty() -> true

                    else -> {
                        // Counts over the unfiltered repository data, not the UI list.
                        val activeConversationCount = result.data.count {
                            !it.isConversationClosed && !it.isConversationDeleted && !it.isDraftConversation
                        }
                        hasSingleActiveSession && activeConversationCount > 0
                    }
                }
            }
            is KusResult.Error -> {
                // Whenever loading fails, the button is hidden.
                true
            }
        }
    }

    /**
     * Remembers the last handled notification, so a repeated call with the same id does not reopen
     * the chat.
     */
    private var pushNotificationId: Int? = null
    fun openChat(notificationId: Int, conversationId: String) {
        // open the conversation only once for the same push notification id
        val shouldOpenChat = notificationId != pushNotificationId

        // A conversation id of "-1" never opens a chat and does not update the remembered
        // notification id.
        if (shouldOpenChat && conversationId != "-1") {
            // postValue lets this be called from any thread; observers receive the value on the
            // main thread.
            _openConversationWithId.postValue(KusEvent(conversationId))
            pushNotificationId = notificationId
        }
    }

    init {
        viewModelScope.launch {
            when (val result = chatProvider.getChatSettings()) {
                is KusResult.Success -> {
                    _chatSettings.value = result
                }
                else -> _chatSettings.value = result
            }
            // Branding defaults to shown when settings failed or lack the flag.
            _dranebexBranding.postValue(_chatSettings.value?.dataOrNull?.showBrandingIdentifier ?: true)
        }
        // The first load is not a refresh.
        fetchConversations(false)

        // Results other than Success leave the previous list in place.
        conversationList.addSource(
            conversationResult.combine(chatSettings
            ) { left, right -> Pair(left, right) }
        ) {
            val (conversationResult, chatSettingsResult) = it

            if (conversationResult is KusResult.Success && chatSettingsResult is KusResult.Success) {
                // convertToModel is suspend, so the mapping runs in a coroutine.
                viewModelScope.launch {
                    val sortedConversations =
                        conversationResult.data.filter {
                            // Deleted and draft conversations are dropped, and the rest are
                            // ordered newest first by lastMessageAt.
                            !it.isConversationDeleted && !it.isDraftConversation
                        }.sortedByDescending { it.lastMessageAt }

                    val chatSettings = chatSettingsResult.data

                    // Set after withContext returns to the viewModelScope dispatcher.
                    conversationList.value = convertToModel(sortedConversations, chatSettings)
                }
            }
        }
    }

    /**
     * Maps each conversation to a UI model on defaultDispatcher, choosing the user shown for it.
     */
    suspend fun convertToModel(
        conversations: List<KusConversation>,
        settings: KusChatSetting
    ) =
        withContext(defaultDispatcher) {
            conversations.mapNotNull {
                // Deleted conversations are dropped here too, because this public function can be
                // called without the init filter.
                if (it.isConversationDeleted) {
                    return@mapNotNull null
                }
                if (
                    it.isConversationClosed && it.satisfaction != null ||
                    it.users.isNullOrEmpty()
                ) {
                    // Closed conversations with a satisfaction, or without users, show the team instead of an agent
                    it.toUIConversation(
                        user = KusUser(
                            displayName = settings.teamName,
                            avatarUrl = settings.teamIconUrl,
                        )
                    )
                } else {
                    // Users is non-empty here, so the first user becomes the shown agent.
                    it.toUIConversation(it.users?.firstOrNull())
                }
            }
        }

    /**
     * The isRefreshing flag is passed straight to the repository; results arrive through
     * conversationResult.
     */
    fun fetchConversations(isRefreshing: Boolean) {
        viewModelScope.launch {
            conversationRepository.fetchConversations(isRefreshing)
        }
    }
}
