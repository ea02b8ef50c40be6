/*
 * Defines the chat contract: settings and availability, paged conversations and messages, sending,
 * typing and presence, login, and listener or LiveData observation. Most suspend calls wrap their
 * outcome in KusResult. getTimeTokenMap and markRead return plain values, and listener, presence
 * and logout calls are non-suspend.
 */
package com.dranebex.core.providers

import androidx.lifecycle.LiveData
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.KusSchedule
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusSatisfactionNetworkPostBody
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.core.models.pubnub.KusPresenceEvent

interface KusChatProvider {

    suspend fun init(): KusResult<Boolean>

    suspend fun isChatAvailable(): KusResult<KusChatAvailability>

    suspend fun getChatSettings():KusResult<KusChatSetting>

    /**
     * The three override calls take an id and return the resolved assistant, schedule or chat
     * setting.
     */
    suspend fun overrideAssistant(assistantId: String): KusResult<KusAssistant>

    suspend fun overrideBusinessSchedule(scheduleId: String): KusResult<KusSchedule>

    suspend fun overrideBrand(brandId: String): KusResult<KusChatSetting>

    /**
     * Use to fetch previous conversations
     */
    suspend fun fetchConversations(page: Int, pageSize: Int): KusResult<List<KusConversation>>

    /**
     * Elements are typed Any, so callers must check each item's type. A null startTimeToken leaves
     * the starting point unset.
     */
    suspend fun fetchChatMessages(
        conversationId: String, page: Int, pageSize: Int, startTimeToken: Long? = null
    ): KusResult<List<Any>>

    suspend fun getHistoricChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int
    ): KusResult<List<Any>>

    /**
     * Non-suspend with no result, so the caller gets no success or failure signal.
     */
    fun sendPresenceActivity(presenceEvent: KusPresenceEvent)

    /**
     * Body, action and attachments are each nullable, so a message can carry any mix of them.
     * isFirstMessage defaults to false and lastDeflectionData to null.
     */
    suspend fun sendMessageWithAttachments(
        body: String?,
        messageAction: KusMessageAction?,
        attachments: List<KusUploadAttachment>?,
        conversationId: String,
        isFirstMessage: Boolean = false,
        lastDeflectionData: KusKbLastDeflectionData? = null
    ): KusResult<KusChatMessage>

    suspend fun getInitialMessages(): KusResult<List<KusChatMessage>>


    suspend fun logIn(jwtToken: String) : KusResult<KusIdentifiedCustomer>

    fun logOut()

    /**
     * The conversation inside a success may be null here, whereas fetchConversation promises a
     * non-null one.
     */
    suspend fun getConversation(
        conversationId: String
    ): KusResult<KusConversation?>

    suspend fun fetchConversation(
        conversationId: String
    ): KusResult<KusConversation>

    /**
     * timeStamp may be null, and pageSize bounds how many items come back.
     */
    suspend fun getChatMessagesBeforeTimestamp(
        conversationId: String,
        timeStamp: Long?,
        pageSize: Int
    ): KusResult<List<Any>>

    /**
     * Takes a channel name rather than a conversation id. The unsubscribe call below takes the
     * same kind of argument.
     */
    suspend fun subscribeToTypingStatus(sharedChannel: String): KusResult<Boolean>

    suspend fun unsubscribeFromTypingStatus(sharedChannel: String): KusResult<Boolean>

    suspend fun sendTypingStatus(conversationId: String, typingStatus: KusTypingStatus): KusResult<Boolean>

    /**
     * Keyed by channel name. It returns a bare map, so failures are not wrapped in KusResult.
     */
    suspend fun getTimeTokenMap(channelNames: List<String>): Map<String, Long>

    suspend fun endConversation(conversationId: String): KusResult<KusConversation?>

    suspend fun markRead(conversationId: String, messageIds: List<String>)

    fun removeAllListeners()

    /**
     * Listeners are added and removed one at a time, and removeAllListeners clears them together.
     */
    fun removeChatListener(listener: KusChatListener)

    fun addChatListener(listener: KusChatListener)

    /**
     * Both observers return LiveData, so updates arrive as pushed values rather than through a
     * single call.
     */
    fun observeUnreadCount(): LiveData<Int>

    fun observeActiveConversationIds(): LiveData<Set<String>>

    suspend fun describeCustomer(describeAttributes: KusCustomerDescribeAttributes): KusResult<Boolean>

    /**
     * Attributes are an untyped map. The success value is nullable, unlike describeCustomer.
     */
    suspend fun describeConversation(
        conversationId: String,
        customAttributes: Map<String, Any>
    ): KusResult<Boolean?>

    suspend fun submitSatisfactionForm(
        conversationSatisfactionId: String,
        response: KusSatisfactionNetworkPostBody,
        conversationId: String
    ): KusResult<KusSatisfaction?>

    /**
     * Messages and attachments are required lists but may be empty, while title, action,
     * deflection data and attributes default to null. A success may hold null or the new
     * conversation paired with its messages.
     */
    suspend fun createConversation(
        title: String? = null,
        messages: List<String>,
        attachments: List<KusUploadAttachment>,
        messageAction: KusMessageAction? = null,
        lastDeflectionData: KusKbLastDeflectionData? = null,
        attributes: Map<String, Any>? = null,
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>?>
}
