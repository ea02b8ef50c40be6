/*
 * Paging decides which items exist and when they change; this class only passes each item to its
 * row, and subclasses must create rows of type V in onCreateViewHolder.
 */
package adapters

import android.view.View
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import us.cylevik.common.contract.BindableView
import us.cylevik.common.view.ItemViewHolder

/** Paged list whose rows are BindableViews: subclasses create the row, binding hands it its item. */
abstract class BaseListAdapter<T : Any, V>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, ItemViewHolder>(diffCallback) where V : View, V : BindableView<T> {

    /**
     * getItem also tells paging which position was reached, which may start a load, and it is null
     * at a placeholder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        (holder.itemView as V).setData(getItem(position))
    }
}
