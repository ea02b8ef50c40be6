/*
 * Callback through which a tapped KusMLLChild is handed on.
 */
package com.dranebex.ui.ui.chat.itemview

import com.dranebex.core.models.chat.KusMLLChild

interface MLLClickListener {
    fun mllClicked(mllChild: KusMLLChild)
}
