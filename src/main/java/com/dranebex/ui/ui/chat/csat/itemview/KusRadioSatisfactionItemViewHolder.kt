/*
 * Binds one radio question row, rebuilding its buttons on every bind: there is one button per
 * enumeration entry, with its index as view id, so the checked id maps straight back to the
 * option's value and raw value.
 */
package com.dranebex.ui.ui.chat.csat.itemview

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusItemCsatRadioQuestionBinding
import com.dranebex.ui.model.KusUICsatRadioTemplate
import com.dranebex.ui.utils.extensions.getColorFromAttr

internal class KusRadioSatisfactionItemViewHolder private constructor(val binding: KusItemCsatRadioQuestionBinding): RecyclerView.ViewHolder(binding.root) {

  fun bind(data: KusUICsatRadioTemplate, clickListener: KusCsatRadioQuestionListener, isLocked: Boolean) {
    binding.prompt.text = data.prompt.plus(
      if (data.isRequired) "*" else ""
    )
    // Clearing the listener first keeps view removal and the initial isChecked from reporting
    // through a previous bind's listener.
    binding.radioGroup.setOnCheckedChangeListener(null)
    binding.radioGroup.removeAllViews()
    data.enumeration.forEachIndexed { index, optionValue ->
      RadioButton(itemView.context).apply {
        isEnabled = !isLocked
        layoutParams = RadioGroup.LayoutParams(
          RadioGroup.LayoutParams.WRAP_CONTENT,
          RadioGroup.LayoutParams.WRAP_CONTENT
        ).also {
          // Margins are in pixels, 15 above and below each button.
          it.setMargins(0, 15, 0, 15)
        }

        buttonTintList = ColorStateList.valueOf(itemView.context.getColorFromAttr(R.attr.kusColorPrimary))

        id = index
        text = optionValue
        isChecked = data.answer == optionValue
      }.run {
        binding.radioGroup.addView(this)
      }
    }

    // The listener is attached only after all buttons exist, so restoring the saved answer does
    // not report a selection; checking the button with id 2 reports enumeration[2] and
    // enumerationRaw[2].
    binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
      clickListener.onOptionSelected(data.id, data.enumeration[checkedId], data.enumerationRaw?.get(checkedId))
    }
  }

  companion object {
    fun from(parent: ViewGroup): KusRadioSatisfactionItemViewHolder {
      val layoutInflater = LayoutInflater.from(parent.context)
      return KusRadioSatisfactionItemViewHolder(KusItemCsatRadioQuestionBinding.inflate(layoutInflater, parent, false))
    }
  }
}
