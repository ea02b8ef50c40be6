package com.dranebex.ui.model

/** What a chat message row shows: text, an attachment, or an image given by link. */
enum class KusUiChatMessageType { TEXT, ATTACHMENT, IMAGE_LINK }
