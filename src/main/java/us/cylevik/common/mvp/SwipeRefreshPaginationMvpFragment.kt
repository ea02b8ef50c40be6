/*
 * Keeps a row count for the paged list screens, which subclasses read as loadThreshold; it stays 0
 * until setVisibleThreshold sets it.
 */
package us.cylevik.common.mvp

import androidx.fragment.app.Fragment

/** Base of the paged list pages: the rows from the end at which the next page loads. */
abstract class SwipeRefreshPaginationMvpFragment<V, P> : Fragment() {

    protected var loadThreshold = 0

    fun setVisibleThreshold(threshold: Int) {
        loadThreshold = threshold
    }
}
