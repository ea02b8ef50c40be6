/*
 * Turns incoming chat events into updates on the UI conversation and chat-message repositories,
 * which hold the state the screens read. Most handlers launch their repository work on one scope
 * built from a SupervisorJob on Dispatchers.Default, so a callback returns without waiting and a
 * failing coroutine does not cancel its siblings. Ended, unended, deleted and assistant-ended
 * conversations all go through addOrReplace, which stores the conversation and then refreshes the
 * open chat. Agent messages and satisfaction events that the message repository does not handle
 * become notifications instead.
 */
package com.dranebex.ui.listeners

import android.content.Context
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.models.pubnub.KusPresenceEvent
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.Dranebex
import com.dranebex.ui.repository.KusUiChatMessageRepository
import com.dranebex.ui.repository.KusUiConversationRepository
import com.dranebex.ui.utils.helpers.KusNotificationService
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Job and scope have defaults but can be passed in; with the default scope, cancelling job cancels
 * every coroutine this listener has launched.
 */
internal class KusChatListenerImpl(
    private val conversationRepository: KusUiConversationRepository,
    private val chatMessageRepository: KusUiChatMessageRepository,
    val chatProvider: KusChatProvider,
    private val context: Context,
    private val job: CompletableJob = SupervisorJob(),
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job),
) : KusChatListener {

    override fun onAgentIsTyping(conversationId: String, typingIndicator: KusTypingIndicator) {
        // Unlike most handlers, this runs directly on the caller's thread instead of in scope.
        chatMessageRepository.updateAgentTyping(conversationId, typingIndicator)
    }

    override fun onAgentJoined(conversationId: String, agent: KusUser) {
        KusLog.kusLogDebug("onAgentUpdate $conversationId $agent")
        scope.launch {
            // addAgent returns a KusResult, and only a Success pushes the updated conversation to
            // the open chat; any other result is dropped without logging.
            val conversationResult = conversationRepository.addAgent(conversationId, agent)
            when (conversationResult) {
                is KusResult.Success -> {
                    chatMessageRepository.updateIfCurrentConversation(conversationResult.data)
                }
                else -> {}
            }
        }
    }

    override fun onAssistantEnded(conversation: KusConversation) {
        KusLog.kusLogDebug("onConversationUpdated " + conversation)
        addOrReplace(conversation)
    }

    override fun onChatMessageReceived(conversationId: String, chatMessage: KusChatMessage) {
        scope.launch {
            // Messages whose direction is anything but AGENT are ignored entirely and never reach
            // the repository.
            if (chatMessage.direction != KusChatMessageDirection.AGENT) {
                return@launch
            }
            // Show an in-app notification when the repository did not take the message and it has a sender
            val handled = chatMessageRepository.addOrIgnoreChatMessage(conversationId, chatMessage)
            val shouldShowNotification = !handled && chatMessage.sentByUser != null
            if (shouldShowNotification) {
                // Both conditions must hold: if Dranebex.dranebexOptions is null, or
                // showInAppNotifications is false, an unhandled agent message shows nothing.
                val options = Dranebex.dranebexOptions
                if (options != null && options.showInAppNotifications) {
                    KusNotificationService.showInAppNotification(chatMessage, context)
                }
            }
        }
    }

    override fun onConversationCreated(conversation: KusConversation) {
        // Only logs; no repository is updated for a newly created conversation.
        KusLog.kusLogDebug("onConversationCreated " + conversation)
    }

    override fun onConversationDeleted(conversation: KusConversation) {
        KusLog.kusLogDebug("onConversationDeleted " + conversation)
        addOrReplace(conversation)
    }

    override fun onConversationEnded(conversation: KusConversation) {
        KusLog.kusLogDebug("onConversationEnded " + conversation)
        addOrReplace(conversation)
    }

    override fun onConversationLastMessageAtChanged(conversationId: String, lastMessageAt: Long) {
        scope.launch {
            conversationRepository.updateLastMessageAt(conversationId, lastMessageAt)
        }
    }

    override fun onConversationMerged(source: KusConversation, target: KusConversation) {
        KusLog.kusLogDebug("onConversationMerged source: " + source + " target: " + target)
        scope.launch {
            // Both repositories are updated one after the other in the same coroutine, message
            // repository first, so the conversation repository is not touched until the message
            // merge returns.
            chatMessageRepository.onConversationMerged(source, target)
            conversationRepository.onConversationMerged(source, target)
        }
    }

    override fun onConversationUnended(conversation: KusConversation) {
        KusLog.kusLogDebug("onConversationUnended " + conversation)
        addOrReplace(conversation)
    }

    override fun onCustomerDeleted() {
        KusLog.kusLogDebug("onCustomerDeleted")
        // Both clears run synchronously on the caller's thread, messages before conversations.
        chatMessageRepository.onCustomerDeleted()
        conversationRepository.clear()
    }

    override fun onCustomerMerged(customerId: String) {
        KusLog.kusLogDebug("onCustomerMerged " + customerId)
        conversationRepository.clear()
        // Presence is reported as ONLINE only when Dranebex.isBackground() returns false; the
        // conversation list is cleared either way.
        if (!Dranebex.isBackground()) {
            chatProvider.sendPresenceActivity(KusPresenceEvent.ONLINE)
        }
    }

    override fun onPreviewChanged(conversationId: String, preview: KusConversationPreview) {
        scope.launch {
            conversationRepository.updatePreview(conversationId, preview)
        }
    }

    override fun onSatisfactionEventReceived(conversationId: String, satisfaction: KusSatisfaction) {
        KusLog.kusLogDebug("onSatisfactionEventReceived " + satisfaction)
        scope.launch {
            when {
                // onSatisfactionReceived returns whether the repository handled the event; on
                // false, a satisfaction notification is shown with the organisation as the sender.
                !chatMessageRepository.onSatisfactionReceived(conversationId, satisfaction) -> {
                    val orgAsUser = chatMessageRepository.getOrgAsUser()
                    KusNotificationService.showSatisfactionNotification(conversationId, orgAsUser, satisfaction, context)
                }
            }
        }
    }

    override fun onUnreadCountChange(conversationId: String, unreadCount: Int) {
        scope.launch {
            conversationRepository.updateUnreadCount(conversationId, unreadCount)
        }
    }

    /**
     * Both steps share one coroutine, so the conversation is stored before the open chat is
     * checked and refreshed with it.
     */
    private fun addOrReplace(conversation: KusConversation) {
        scope.launch {
            conversationRepository.addOrReplace(conversation)
            chatMessageRepository.updateIfCurrentConversation(conversation)
        }
    }
}
