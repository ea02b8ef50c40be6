/*
 * Maps a chat-messages result to a one-shot error event. Only SMS chats whose result is an error
 * can carry a value.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.exception.KusAuthorizationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.model.KusUIChatMessageError

internal val errorFetchingMessagesEvent: (chatMessagesResult: KusResult<List<Any>>, isSmsChat: Boolean) -> (KusEvent<KusUIChatMessageError?>) =
    { chatMessagesResult: KusResult<List<Any>>, isSmsChat: Boolean ->
        KusEvent(
            when {
                // Non-SMS chats always get an empty event, whatever the result.
                !isSmsChat -> null
                chatMessagesResult is KusResult.Error -> {
                    KusLog.kusLogDebug("chatMessageResult exception: ${chatMessagesResult.exception.message}")
                    // A host-lookup failure is found by text in the exception message, not by
                    // type, and shows no error.
                    if (chatMessagesResult.exception.message?.contains("UnknownHostException") == true) {
                        null
                    } else if (chatMessagesResult.exception is KusAuthorizationException) {
                        KusUIChatMessageError.AUTH_ERROR
                    } else {
                        KusUIChatMessageError.OTHER_ERROR
                    }
                }

                else -> null
            }
        )
    }
