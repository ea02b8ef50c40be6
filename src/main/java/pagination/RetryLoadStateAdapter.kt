/*
 * Paging load-state adapter whose rows are PaginationErrorLoadingView items given the retry
 * callback; binding forwards each new LoadState to that view.
 */
package pagination

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import us.cylevik.common.pagination.PaginationErrorLoadingView
import us.cylevik.common.view.SimpleViewHolder

class RetryLoadStateAdapter(
        private val retry: () -> Unit
) : LoadStateAdapter<SimpleViewHolder>() {

    override fun onBindViewHolder(holder: SimpleViewHolder, loadState: LoadState) {
        // The cast holds because onCreateViewHolder always wraps a PaginationErrorLoadingView.
        val errorLoadingView = holder.itemView as PaginationErrorLoadingView
        errorLoadingView.setLoadState(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): SimpleViewHolder {
        return SimpleViewHolder(PaginationErrorLoadingView(parent.getContext(), retry))
    }

}
