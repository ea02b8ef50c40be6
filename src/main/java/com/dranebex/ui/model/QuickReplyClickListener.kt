/*
 * Callbacks from the quick reply row to its host, one per kind of chip or action.
 */
package com.dranebex.ui.model

import com.dranebex.core.models.chat.KusKObjectAction
import com.dranebex.core.models.chat.KusMLLChild
import com.dranebex.core.models.chat.KusMessageAction

/** Taps on the quick reply row's chips. */
internal interface QuickReplyClickListener {
    fun chipSelected(data: KusMessageAction)
    /**
     * The KB and multi-level variants pass both the tapped option and the whole quick reply it
     * belongs to.
     */
    fun kbChipSelected(option: KusMessageAction, data: KusQuickReply)
    fun kObjectActionSelected(data: KusKObjectAction)
    fun mllChipSelected(option: KusMLLChild, data: KusQuickReply)
}
