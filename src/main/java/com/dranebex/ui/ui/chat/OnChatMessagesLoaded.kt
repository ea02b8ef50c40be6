/*
 * Unwraps a successful message-list result and rebuilds chat UI state, so callers must pass only
 * success results.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.KusResult

internal suspend fun KusChatViewModel.onChatMessagesLoaded(result: KusResult<List<Any>>) {
    val loadedChatsResponse = (result as KusResult.Success).data
    // Emit chat list to ui
    convertToModel(loadedChatsResponse)
}
