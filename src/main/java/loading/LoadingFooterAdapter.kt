/*
 * The paging library shows this footer item only while loading or after an error. The retry
 * listener is set once, and each bind switches whether taps reach it.
 */
package loading

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import us.cylevik.common.view.ItemViewHolder

/** List footer: a spinner while the next page loads; after a failed load a tap retries. */
class LoadingFooterAdapter(private val retry: () -> Unit) : LoadStateAdapter<ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        ItemViewHolder(ProgressBar(parent.context)).also { holder -> holder.itemView.setOnClickListener { retry() } }

    override fun onBindViewHolder(holder: ItemViewHolder, loadState: LoadState) {
        // Only an error state makes the footer clickable, so taps during loading do nothing.
        holder.itemView.isClickable = loadState is LoadState.Error
    }
}
