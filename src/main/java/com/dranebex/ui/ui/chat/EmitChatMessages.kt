/*
 * Starts typing indicators and forwards the message stream of a loaded, undeleted conversation
 * into this LiveData, and any other result emits nothing.
 */
package com.dranebex.ui.ui.chat

import androidx.lifecycle.LiveDataScope
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation

internal suspend fun LiveDataScope<KusResult<List<Any>>>.emitChatMessages(
    model: KusChatViewModel,
    result: KusResult<KusConversation>
) {
    if (result is KusResult.Success && !result.data.isConversationDeleted) {
        model.subscribeToTypingIndicators()
        emitSource(model.chatMessageRepository.observeChatMessages(result.data.id))
    }
}
