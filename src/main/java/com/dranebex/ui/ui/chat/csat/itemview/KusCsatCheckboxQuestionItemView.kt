/*
 * Describes one checkbox question row: it inflates the question layout, binds each
 * KusUICsatCheckboxTemplate through KusCheckboxSatisfactionItemViewHolder, and diffs questions by
 * id, with content changes found through the template's equals.
 */
package com.dranebex.ui.ui.chat.csat.itemview

import android.view.ViewGroup
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.model.KusUICsatCheckboxTemplate

/**
 * isLocked is fixed for this item view, so every question it binds shares one lock state, and the
 * listener is passed down to the option rows.
 */
internal class KusCsatCheckboxQuestionItemView(private val clickListener: KusCsatCheckboxQuestionListener, private val isLocked: Boolean): KusItemView<KusUICsatCheckboxTemplate, KusCheckboxSatisfactionItemViewHolder>(KusUICsatCheckboxTemplate::class.java) {

  override fun getFeedItemType(): Int = R.layout.kus_item_csat_checkbox_question

  override fun createViewHolder(parent: ViewGroup): KusCheckboxSatisfactionItemViewHolder = KusCheckboxSatisfactionItemViewHolder.from(parent)

  override fun bindViewHolder(model: KusUICsatCheckboxTemplate, viewHolder: KusCheckboxSatisfactionItemViewHolder) {
    viewHolder.bind(model, clickListener, isLocked)
  }

  override fun areItemsTheSame(oldItem: KusUICsatCheckboxTemplate, newItem: KusUICsatCheckboxTemplate): Boolean {
    return oldItem.id == newItem.id
  }

  override fun areContentsTheSame(oldItem: KusUICsatCheckboxTemplate, newItem: KusUICsatCheckboxTemplate): Boolean {
    return oldItem == newItem
  }
}
