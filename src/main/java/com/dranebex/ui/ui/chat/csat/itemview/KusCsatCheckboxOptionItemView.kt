/*
 * Describes one checkbox option row for the shared adapter: it inflates the option layout, binds
 * each KusUICsatCheckboxOption through KusSatisfactionCheckboxItemViewHolder with the listener
 * given at construction, and lets list diffing match options by their value text.
 */
package com.dranebex.ui.ui.chat.csat.itemview

import android.view.ViewGroup
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView

internal class KusCsatCheckboxOptionItemView(private val clickListener: KusCsatCheckboxQuestionListener): KusItemView<KusUICsatCheckboxOption, KusSatisfactionCheckboxItemViewHolder>(KusUICsatCheckboxOption::class.java) {

  override fun getFeedItemType(): Int = R.layout.kus_item_csat_checkbox_option

  override fun createViewHolder(parent: ViewGroup): KusSatisfactionCheckboxItemViewHolder = KusSatisfactionCheckboxItemViewHolder.from(parent)

  override fun bindViewHolder(model: KusUICsatCheckboxOption, viewHolder: KusSatisfactionCheckboxItemViewHolder) {
    viewHolder.bind(model, clickListener)
  }

  override fun areItemsTheSame(oldItem: KusUICsatCheckboxOption, newItem: KusUICsatCheckboxOption): Boolean {
    // Two options with equal text are treated as one item when diffing.
    return oldItem.value == newItem.value
  }

  override fun areContentsTheSame(oldItem: KusUICsatCheckboxOption, newItem: KusUICsatCheckboxOption): Boolean {
    return oldItem == newItem
  }
}
