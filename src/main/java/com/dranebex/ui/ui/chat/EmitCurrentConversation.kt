/*
 * Forwards the repository's current-conversation LiveData into this one, so each conversation
 * update is re-emitted.
 */
package com.dranebex.ui.ui.chat

import androidx.lifecycle.LiveDataScope
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation

internal suspend fun LiveDataScope<KusResult<KusConversation>>.emitCurrentConversation(model: KusChatViewModel) {
    emitSource(model.chatMessageRepository.currentConversationLiveData)
}
