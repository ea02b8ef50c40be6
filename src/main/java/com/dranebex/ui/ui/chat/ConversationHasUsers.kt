/*
 * Maps a conversation result to whether it succeeded with at least one user.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation

internal class ConversationHasUsers : Function<KusResult<KusConversation>, Boolean> {

    override fun apply(result: KusResult<KusConversation>): Boolean {
        if (result is KusResult.Success) {
            return !result.data.users.isNullOrEmpty()
        }
        // Every non-success result counts as having no users.
        return false
    }
}
