/*
 * Enriches a conversation in place by setting its unread count and merging resolved responder
 * users into its user set, then returns the same object.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusUser

internal suspend fun KusConversationRepositoryImpl.transformConversationRequest(conversation: KusConversation): KusConversation {

    conversation.unreadMessageCount = getUnreadCountForConversation(conversation.id)
    val users = conversation.users?.toMutableSet() ?: mutableSetOf()
    if (!conversation.responders.isNullOrEmpty()) {
        // Responders whose getUser result carries no data are dropped silently. Being a set, users
        // collapses entries that KusUser equality treats as equal.
        val responderDetails = conversation.responders.mapNotNull { responderId ->
            userRepository.getUser(responderId).dataOrNull
        }
        users.addAll(responderDetails)
    }
    // When no users resolve, conversation.users is left as it was, so a null value stays null.
    if (users.isNotEmpty()) {
        conversation.users = users
    }
    return conversation
}
