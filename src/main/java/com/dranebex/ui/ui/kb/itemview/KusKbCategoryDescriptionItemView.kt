/*
 * Supplies the list row that shows a KusKbCategoryDescription. It gives the layout type, creates
 * holders through the holder's from factory, and binds by passing the model to the holder. No
 * listener is held, so this row does not react to clicks.
 */
package com.dranebex.ui.ui.kb.itemview

import android.view.ViewGroup
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView

internal class KusKbCategoryDescriptionItemView:
    KusItemView<KusKbCategoryDescription, KusKbCategoryDescriptionItemViewHolder>(
        KusKbCategoryDescription::class.java
    )
{
    /**
     * Identity and contents both come down to the description string, because the data class has
     * only that one property.
     */
    override fun areItemsTheSame(
        oldItem: KusKbCategoryDescription,
        newItem: KusKbCategoryDescription
    ):
        Boolean
    {
        return oldItem.description == newItem.description
    }

    override fun areContentsTheSame(
        oldItem: KusKbCategoryDescription,
        newItem: KusKbCategoryDescription
    ):
        Boolean
    {
        return oldItem == newItem
    }

    override fun getFeedItemType(): Int {
        return R.layout.kus_item_kb_category_description
    }

    override fun createViewHolder(parent: ViewGroup): KusKbCategoryDescriptionItemViewHolder {
        return KusKbCategoryDescriptionItemViewHolder.from(parent)
    }

    override fun bindViewHolder(
        model: KusKbCategoryDescription,
        viewHolder: KusKbCategoryDescriptionItemViewHolder
    ) {
        viewHolder.bind(model)
    }
}
