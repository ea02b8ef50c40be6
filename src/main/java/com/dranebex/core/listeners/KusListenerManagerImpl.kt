/*
 * Fans chat events out to every registered chat listener while also being a listener itself, so
 * one instance can sit between an event source and many consumers. Adding, removing and clearing
 * change one set under that set's monitor. Each notification walks a fresh copy taken under the
 * same monitor, so callbacks run without the lock held. The chatProvider methods forward into the
 * matching on-methods, which do the fan-out. With no listeners, every event is simply dropped.
 */
package com.dranebex.core.listeners

import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser

/**
 * The set is also the lock object, so a caller-supplied set is shared with anything else
 * synchronizing on it. The default set keeps insertion order, so listeners hear events in the
 * order they were added.
 */
internal class KusListenerManagerImpl(private val _chatListeners: MutableSet<KusChatListener> = mutableSetOf()) :
    KusListenerManager, KusChatListener {
    // Snapshot taken under the lock so listeners can be notified without holding it
    private val lockSafeChatListeners: Set<KusChatListener>
        get() = synchronized(_chatListeners) { _chatListeners.toSet() }
    /**
     * Adding a listener already present by equality leaves the set unchanged, so it is never
     * notified twice for one event.
     */
    override fun addChatListener(listener: KusChatListener) {
        synchronized(_chatListeners) { _chatListeners.add(listener) }
    }
    /**
     * The chatProvider entry points only rename events: each delegates to the on-method that
     * performs the fan-out, so they share its ordering and snapshot rules.
     */
    override fun chatProviderConversationCreated(conversation: KusConversation) {
        onConversationCreated(conversation)
    }
    override fun chatProviderCustomerMerged(newCustomerId: String) {
        onCustomerMerged(newCustomerId)
    }

    override fun chatProviderSatisfactionSubmitted(conversationId: String, satisfaction: KusSatisfaction) {
        onSatisfactionEventReceived(conversationId, satisfaction)
    }

    override fun chatProviderUnreadCountChange(conversationId: String, unreadCount: Int) {
        onUnreadCountChange(conversationId, unreadCount)
    }

    override fun clear() {
        synchronized(_chatListeners) { _chatListeners.clear() }
    }

    override fun onAgentIsTyping(conversationId: String, typingIndicator: KusTypingIndicator) {
        // Because iteration is over a copy, a listener that adds or removes listeners inside this
        // callback affects only later events, and one removed mid-loop still gets this event. If a
        // listener throws, the loop ends and the remaining listeners miss the event.
        for (listener in lockSafeChatListeners) listener.onAgentIsTyping(conversationId, typingIndicator)
    }

    override fun onAgentJoined(conversationId: String, agent: KusUser) {
        for (listener in lockSafeChatListeners) listener.onAgentJoined(conversationId, agent)
    }

    override fun onAssistantEnded(conversation: KusConversation) {
        for (listener in lockSafeChatListeners) listener.onAssistantEnded(conversation)
    }

    override fun onChatMessageReceived(conversationId: String, chatMessage: KusChatMessage) {
        for (listener in lockSafeChatListeners) listener.onChatMessageReceived(conversationId, chatMessage)
    }

    override fun onConversationCreated(conversation: KusConversation) {
        for (listener in lockSafeChatListeners) listener.onConversationCreated(conversation)
    }

    override fun onConversationDeleted(conversation: KusConversation) {
        for (listener in lockSafeChatListeners) listener.onConversationDeleted(conversation)
    }

    override fun onConversationEnded(conversation: KusConversation) {
        for (listener in lockSafeChatListeners) listener.onConversationEnded(conversation)
    }

    override fun onConversationLastMessageAtChanged(conversationId: String, lastMessageAt: Long) {
        for (listener in lockSafeChatListeners) listener.onConversationLastMessageAtChanged(conversationId, lastMessageAt)
    }

    override fun onConversationMerged(source: KusConversation, target: KusConversation) {
        for (listener in lockSafeChatListeners) listener.onConversationMerged(source, target)
    }

    override fun onConversationUnended(conversation: KusConversation) {
        for (listener in lockSafeChatListeners) listener.onConversationUnended(conversation)
    }

    override fun onCustomerDeleted() {
        for (listener in lockSafeChatListeners) listener.onCustomerDeleted()
    }

    override fun onCustomerMerged(customerId: String) {
        for (listener in lockSafeChatListeners) listener.onCustomerMerged(customerId)
    }

    override fun onPreviewChanged(conversationId: String, preview: KusConversationPreview) {
        for (listener in lockSafeChatListeners) listener.onPreviewChanged(conversationId, preview)
    }

    override fun onSatisfactionEventReceived(conversationId: String, satisfaction: KusSatisfaction) {
        for (listener in lockSafeChatListeners) listener.onSatisfactionEventReceived(conversationId, satisfaction)
    }

    override fun onUnreadCountChange(conversationId: String, unreadCount: Int) {
        for (listener in lockSafeChatListeners) listener.onUnreadCountChange(conversationId, unreadCount)
    }

    /**
     * Removing a listener that was never added changes nothing.
     */
    override fun removeChatListener(listener: KusChatListener) {
        synchronized(_chatListeners) { _chatListeners.remove(listener) }
    }
}
