package com.dranebex.ui.ui.chat.input

/** A permission the chat input asks the screen to request, with the code its result comes back under. */
internal data class KusRequestPermission(val manifestString: String, val permissionCode: Int)
