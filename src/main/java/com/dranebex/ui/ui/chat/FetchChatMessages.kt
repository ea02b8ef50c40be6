package com.dranebex.ui.ui.chat

/**
 * Fetch messages for the current conversation
 *
 * @param conversationId that we want to fetch messages for
 * @param model view model holding the current conversation id and the repository
 */
internal suspend fun fetchChatMessages(conversationId: String?, model: KusChatViewModel) {
    // A null or blank argument falls back to the view model's stored id, so an empty string never
    // reaches the repository.
    val currentConversationId = if (conversationId.isNullOrBlank()) {
        model._conversationId.value
    } else {
        conversationId
    }
    // When neither source gives an id, nothing is fetched.
    if (!currentConversationId.isNullOrBlank()) {
        model.chatMessageRepository.fetchChatMessages(currentConversationId)
    }
}
