/*
 * Binds one free-text question row, showing the saved answer and, unless locked, reporting each
 * edit with the question id through a watcher the holder keeps so later binds can detach it.
 */
package com.dranebex.ui.ui.chat.csat.itemview

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.databinding.KusItemCsatTextQuestionBinding
import com.dranebex.ui.model.KusUICsatTextTemplate

internal class KusTextSatisfactionItemViewHolder private constructor(val binding: KusItemCsatTextQuestionBinding): RecyclerView.ViewHolder(binding.root) {

  /**
   * Watcher from the last unlocked bind, or null.
   */
  private var textWatcher: TextWatcher? = null

  fun bind(data: KusUICsatTextTemplate, clickListener: KusCsatTextQuestionListener, isLocked: Boolean) {
    binding.prompt.text = data.prompt.plus(
      if (data.isRequired) "*" else ""
    )
    // The watcher is removed before setText, since setText fires afterTextChanged and would send
    // this question's answer under the previous question's id.
    textWatcher?.let { binding.feedback.removeTextChangedListener(it) }
    textWatcher = null
    binding.feedback.setText(data.answer)
    // The cursor goes to the end of the answer; a null answer sets it to 0.
    binding.feedback.setSelection(data.answer?.length ?: 0)
    if (isLocked) {
      // A locked field gets no watcher, so nothing is reported.
      binding.feedback.isEnabled = false
    } else {
      binding.feedback.isEnabled = true
      // A new watcher is added on each unlocked bind after the previous one is removed, so a recycled
      // holder reports only to its current question id.
      binding.feedback.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
          clickListener.onTextChanged(data.id, s.toString())
        }
      }.also { textWatcher = it })
    }

  }

  companion object {
    fun from(parent: ViewGroup): KusTextSatisfactionItemViewHolder {
      val layoutInflater = LayoutInflater.from(parent.context)
      return KusTextSatisfactionItemViewHolder(KusItemCsatTextQuestionBinding.inflate(layoutInflater, parent, false))
    }
  }
}
