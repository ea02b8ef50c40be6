package com.dranebex.ui.ui.chat.input

import android.content.Intent

/** An intent the chat input asks the screen to start for a result under [permissionCode]. */
internal data class KusStartIntent(val intent: Intent, val permissionCode: Int)
