/*
 * Callback contract a radio question uses to report the chosen option upward.
 */
package com.dranebex.ui.ui.chat.csat.itemview

/** Hears the option picked for a radio question: its display value and its raw value, if any. */
internal interface KusCsatRadioQuestionListener {
  fun onOptionSelected(id: String, optionValue: String, rawValue: String?)
}
