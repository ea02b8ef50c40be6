/*
 * Describes one free-text question row: it inflates the text layout, binds each
 * KusUICsatTextTemplate through KusTextSatisfactionItemViewHolder with the listener and lock flag
 * given at construction, and diffs questions by id and then by equals.
 */
package com.dranebex.ui.ui.chat.csat.itemview

import android.view.ViewGroup
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.model.KusUICsatTextTemplate

/**
 * With isLocked true, every bound text field is disabled and no edits are reported.
 */
internal class KusCsatTextQuestionItemView(private val clickListener: KusCsatTextQuestionListener, private val isLocked: Boolean): KusItemView<KusUICsatTextTemplate, KusTextSatisfactionItemViewHolder>(KusUICsatTextTemplate::class.java) {

  override fun getFeedItemType(): Int = R.layout.kus_item_csat_text_question

  override fun createViewHolder(parent: ViewGroup): KusTextSatisfactionItemViewHolder = KusTextSatisfactionItemViewHolder.from(parent)

  override fun bindViewHolder(model: KusUICsatTextTemplate, viewHolder: KusTextSatisfactionItemViewHolder) {
    viewHolder.bind(model, clickListener, isLocked)
  }

  override fun areItemsTheSame(oldItem: KusUICsatTextTemplate, newItem: KusUICsatTextTemplate): Boolean {
    return oldItem.id == newItem.id
  }

  override fun areContentsTheSame(oldItem: KusUICsatTextTemplate, newItem: KusUICsatTextTemplate): Boolean {
    return oldItem == newItem
  }
}
