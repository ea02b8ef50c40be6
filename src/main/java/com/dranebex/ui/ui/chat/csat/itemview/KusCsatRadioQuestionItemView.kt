/*
 * Describes one radio question row: it inflates the radio layout, binds each
 * KusUICsatRadioTemplate through KusRadioSatisfactionItemViewHolder with the listener and lock
 * flag given at construction, and diffs questions by id.
 */
package com.dranebex.ui.ui.chat.csat.itemview

import android.view.ViewGroup
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.model.KusUICsatRadioTemplate

internal class KusCsatRadioQuestionItemView(private val clickListener: KusCsatRadioQuestionListener, private val isLocked: Boolean): KusItemView<KusUICsatRadioTemplate, KusRadioSatisfactionItemViewHolder>(KusUICsatRadioTemplate::class.java) {

  override fun getFeedItemType(): Int = R.layout.kus_item_csat_radio_question

  override fun createViewHolder(parent: ViewGroup): KusRadioSatisfactionItemViewHolder = KusRadioSatisfactionItemViewHolder.from(parent)

  override fun bindViewHolder(model: KusUICsatRadioTemplate, viewHolder: KusRadioSatisfactionItemViewHolder) {
    viewHolder.bind(model, clickListener, isLocked)
  }

  override fun areItemsTheSame(oldItem: KusUICsatRadioTemplate, newItem: KusUICsatRadioTemplate): Boolean {
    // Matching by id lets a question whose answer changes be updated in place rather than treated
    // as a new row.
    return oldItem.id == newItem.id
  }

  override fun areContentsTheSame(oldItem: KusUICsatRadioTemplate, newItem: KusUICsatRadioTemplate): Boolean {
    return oldItem == newItem
  }
}
