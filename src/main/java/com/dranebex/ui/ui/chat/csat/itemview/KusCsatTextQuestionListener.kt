/*
 * Callback through which a text question row reports its whole current text.
 */
package com.dranebex.ui.ui.chat.csat.itemview

internal interface KusCsatTextQuestionListener {
  fun onTextChanged(id: String, answer: String)
}
