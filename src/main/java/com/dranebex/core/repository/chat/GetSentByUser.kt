/*
 * Looks up the sender only for agent messages that carry a sentById; any other message yields null
 * without a repository call.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusUser

internal suspend fun KusChatMessageRepositoryImpl.getSentByUser(chatMessage: KusChatMessage): KusUser? {
    val sentById = chatMessage.sentById
    val direction = chatMessage.direction
    return if (direction == KusChatMessageDirection.AGENT && sentById != null) {
        userRepository
            .getUser(userId = sentById)
            .dataOrNull
    } else null
}
