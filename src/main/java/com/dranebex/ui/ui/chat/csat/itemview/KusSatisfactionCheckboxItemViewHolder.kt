package com.dranebex.ui.ui.chat.csat.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.databinding.KusItemCsatCheckboxOptionBinding

internal class KusSatisfactionCheckboxItemViewHolder private constructor(val binding: KusItemCsatCheckboxOptionBinding): RecyclerView.ViewHolder(binding.root) {

  fun bind(data: KusUICsatCheckboxOption, clickListener: KusCsatCheckboxQuestionListener) {
    binding.apply {
      // Locked rows stay visible with their saved state but cannot be toggled.
      checkbox.isEnabled = !data.isLocked
      checkbox.text = data.value
      // The old listener is cleared and the state set before the new listener is attached, so
      // restoring isChecked does not call back with the old listener of a recycled holder.
      checkbox.setOnCheckedChangeListener(null)
      checkbox.isChecked = data.isChecked
      // Replaces any listener from a previous bind, so a recycled row reports only for its current
      // option.
      checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
        clickListener.onOptionSelected(
          id = data.questionId,
          optionValue = data.value,
          rawValue = data.rawValue,
          isChecked = isChecked
        )
      }
    }
  }

  companion object {
    fun from(parent: ViewGroup): KusSatisfactionCheckboxItemViewHolder {
      val layoutInflater = LayoutInflater.from(parent.context)
      return KusSatisfactionCheckboxItemViewHolder(KusItemCsatCheckboxOptionBinding.inflate(layoutInflater, parent, false))
    }
  }
}
