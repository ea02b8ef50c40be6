/*
 * Binds one checkbox question row: the prompt gets an asterisk when required, and each enumeration
 * entry becomes a nested option row carrying the question id, lock flag and checked state, so all
 * options report through one listener.
 */
package com.dranebex.ui.ui.chat.csat.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusItemCsatCheckboxQuestionBinding
import com.dranebex.ui.model.KusUICsatCheckboxTemplate

internal class KusCheckboxSatisfactionItemViewHolder private constructor(val binding: KusItemCsatCheckboxQuestionBinding): RecyclerView.ViewHolder(binding.root) {

  fun bind(data: KusUICsatCheckboxTemplate, clickListener: KusCsatCheckboxQuestionListener, isLocked: Boolean) {
    binding.prompt.text = data.prompt.plus(
      if (data.isRequired) "*" else ""
    )
    val optionAdapter = KusAdapter.createInstance(KusCsatCheckboxOptionItemView(clickListener))
    binding.rvOptions.adapter = optionAdapter
    // The raw value is taken at the same index, and checked state is matched by value, so
    // enumeration [A, B] with selections [B] checks only B, and null selections checks none.
    optionAdapter.submitList(data.enumeration.mapIndexed { index, optionValue ->
      KusUICsatCheckboxOption(
        questionId = data.id,
        value = optionValue,
        rawValue = data.enumerationRaw?.get(index),
        isChecked = data.selections?.contains(optionValue) ?: false,
        isLocked = isLocked
      )
    })
  }

  companion object {
    fun from(parent: ViewGroup): KusCheckboxSatisfactionItemViewHolder {
      val layoutInflater = LayoutInflater.from(parent.context)
      return KusCheckboxSatisfactionItemViewHolder(KusItemCsatCheckboxQuestionBinding.inflate(layoutInflater, parent, false))
    }
  }
}
