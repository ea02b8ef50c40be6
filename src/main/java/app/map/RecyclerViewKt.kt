/*
 * RecyclerView helpers that tie pull-to-refresh to the scroll position, remove or add divider
 * decorations, and turn off change animations.
 */
package app.map

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import us.cylevik.common.view.ListDividerDecoration

fun RecyclerView.attachScrollListener(container: SwipeRefreshLayout, onScroll: (() -> Unit)? = null) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            onScroll?.invoke()
            // Pull-to-refresh is only allowed while the list is scrolled to its top
            container.isEnabled = recyclerView.let {
                (if (childCount > 0) {
                    it.getChildAt(0).top
                } else {
                    0
                }) >= 0
            }
        }
    })
}

fun RecyclerView.removeAllItemDecorations() {
    // Always removes index 0, because each removal shifts the rest down; the loop ends when the
    // count reaches zero.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

fun RecyclerView.disableChangeAnimations() {
    val animator = itemAnimator
    if (animator is SimpleItemAnimator) {
        // Only SimpleItemAnimator has this flag, so other animators or a null one are left as they
        // are. Without change animations, notifyItemChanged rebinds in place with no cross-fade.
        animator.supportsChangeAnimations = false
    }
}

fun RecyclerView.addItemDecoration(drawableResId: Int, middleOnly: Boolean = true) {
    addItemDecoration(createItemDecoration(drawableResId, middleOnly))
}

fun RecyclerView.createItemDecoration(drawableRes: Int, middleOnly: Boolean): RecyclerView.ItemDecoration {
    // When middleOnly is true, ListDividerDecoration is used. Otherwise a vertical
    // DividerItemDecoration is used, and it keeps its default drawable if the resource loads as
    // null.
    return if (middleOnly) {
        ListDividerDecoration(context, drawableRes)
    } else {
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            context.getDrawableCompat(drawableRes)?.let {
                setDrawable(it)
            }
        }
    }
}
