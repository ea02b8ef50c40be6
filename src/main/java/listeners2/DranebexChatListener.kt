package listeners2

import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser

/**
 * [KusChatListener] whose callbacks all default to doing nothing.
 */
interface DranebexChatListener : KusChatListener {

  /**
   * The defaults live on an interface, so an implementer can combine it with other supertypes and
   * override only the events it reacts to.
   */
  override fun onTypingIndicator(
    conversationId: String,
    typingIndicator: KusTypingIndicator
  ) {
    // no op
  }

  override fun onAgentAssigned(conversationId: String, agent: KusUser) {
    // no op
  }

  override fun onConversationCreated(conversation: KusConversation) {
    // no op
  }

  override fun onMessageReceived(
    conversationId: String,
    chatMessage: KusChatMessage
  ) {
    // no op
  }

  override fun onConversationClosed(conversation: KusConversation) {
    // no op
  }

  /**
   * unreadCount arrives as a Long, while onAgentCountChanged reports its count as an Int.
   */
  override fun onUnreadCountChanged(
    conversationId: String,
    unreadCount: Long
  ) {
    // no op
  }

  override fun onConversationMerged(
    source: KusConversation,
    target: KusConversation
  ) {
    // no op
  }

  override fun onConversationUpdated(conversation: KusConversation) {
    // no op
  }

  override fun onDisconnected() {
    // no op
  }

  override fun onCustomerChanged(
    customerId: String
  ) {
    // no op
  }

  override fun onPreviewUpdated(
    conversationId: String,
    preview: KusConversationPreview
  ) {
    // no op
  }

  override fun onSatisfactionSubmitted(
    conversationId: String,
    satisfaction: KusSatisfaction
  ) {
    // no op
  }

  override fun onAgentCountChanged(
    conversationId: String,
    agentCount: Int
  ) {
    // no op
  }
}
