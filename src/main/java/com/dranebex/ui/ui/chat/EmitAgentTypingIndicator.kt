package com.dranebex.ui.ui.chat

import androidx.lifecycle.LiveDataScope
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusTypingIndicator

/**
 * Observe agent typing indicator status
 *
 * @param result to indicate the current conversation fetch result from API
 * @param viewModel view model holding the repository to observe
 */
internal suspend fun LiveDataScope<KusTypingIndicator>.emitAgentTypingIndicator(
    result: KusResult<KusConversation>,
    viewModel: KusChatViewModel
) {
    // Other results emit nothing, so the indicator keeps its last value.
    if (result is KusResult.Success) {
        // emitSource replaces any source emitted earlier in this scope, so only the latest
        // conversation's indicator is observed.
        emitSource(viewModel.chatMessageRepository.observeAgentTypingIndicator(result.data.id))
    }
}
