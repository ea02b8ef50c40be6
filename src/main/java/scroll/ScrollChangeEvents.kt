/*
 * Adapts a view's scroll listener to a ResultCallback, with an extension that wraps any view.
 */
package scroll

import android.view.View
import callback.ResultCallback

/** A view's vertical scroll position after a scroll change. */
class ScrollChangeEvent(private val scrollY: Int) {
    fun scrollY(): Int = scrollY
}

/** The scroll changes of a view; subscribing replaces the view's scroll-change listener. */
class ScrollChangeEvents(private val view: View) {
    fun subscribe(callback: ResultCallback<ScrollChangeEvent>) {
        // Only the new vertical offset is kept; horizontal offsets and earlier offsets are
        // dropped.
        view.setOnScrollChangeListener { _, _, scrollY, _, _ -> callback.onResult(ScrollChangeEvent(scrollY)) }
    }
}

fun View.scrollChangeEvents(): ScrollChangeEvents = ScrollChangeEvents(this)
