package com.dranebex.core.exception

/** The backend answered 423: the conversation is locked and takes no more messages. */
class KusConversationClosedException(message: String?) : KusApplicationException(message)
