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
    // first throws if channels exist but none has the conversation type; a null conversation,
    // channel info or channel list gives a null channel id instead.
    val chatChannelId = retrievedConversation.dataOrNull?.channelInfo?.data?.channels?.first {
        it.type == KusChannelType.CONVERSATION.value
    }?.name
    model.chatMessageRepository.markNewMessagesRead(
        retrievedConversation.data.id,
        chatChannelId,
        fragmentDestroyedOrPaused
    )
}
