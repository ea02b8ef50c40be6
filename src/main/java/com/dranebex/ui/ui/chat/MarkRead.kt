package com.dranebex.ui.ui.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusConversation

/**
 * Mark messages as read
 *
 * @param currentConversation the successfully loaded conversation
 * @param model view model holding the repository
 * @param fragmentDestroyedOrPaused whether the chat screen is no longer in the foreground
 */
internal suspend fun markRead(
    currentConversation: KusResult<KusConversation>,
    model: KusChatViewModel,
    fragmentDestroyedOrPaused: Boolean
) {
    // The cast throws unless the caller passes a Success result.
    val retrievedConversation = currentConversation as KusResult.Success
    // A null conversation, channel info or channel list, or no channel of the conversation
    // type, gives a null channel id.
    val chatChannelId = retrievedConversation.dataOrNull?.channelInfo?.data?.channels?.firstOrNull {
        it.type == KusChannelType.CONVERSATION.value
    }?.name
    model.chatMessageRepository.markNewMessagesRead(
        retrievedConversation.data.id,
        chatChannelId,
        fragmentDestroyedOrPaused
    )
}
