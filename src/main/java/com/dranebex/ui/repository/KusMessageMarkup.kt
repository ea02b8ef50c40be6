package com.dranebex.ui.repository

/** A markdown image, ![alt](address), inside a message body. */
internal val imageRegex = Regex("!\\[[^\\]]*]\\([^)]*\\)")

/** A web address. */
internal val urlRegex = Regex("https?://[^\\s)]+")
