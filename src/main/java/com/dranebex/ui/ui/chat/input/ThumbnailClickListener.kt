/*
 * Lets thumbnail rows hand a removal request back to the chat input.
 */
package com.dranebex.ui.ui.chat.input

import com.dranebex.ui.model.KusThumbnailFile

/** Taps on an attachment thumbnail of the chat input. */
internal interface ThumbnailClickListener {
    fun removeClicked(thumbnailFile: KusThumbnailFile)
}
