/*
 * Decorates a RecyclerView with a drawable line along the bottom edge of each visible row except
 * the last.
 */
package us.cylevik.common.view

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.map.getDrawableCompat

/** Draws [drawableRes] under each row but the last, inset by [margin] on both sides. */
class RecyclerDivider(context: Context?, drawableRes: Int, private val margin: Int) : RecyclerView.ItemDecoration() {
    /**
     * Null when there is no context, and then onDraw draws nothing.
     */
    private val divider = context?.getDrawableCompat(drawableRes)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        // Stops one short of childCount, so the last visible row gets no line.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // The line starts at the row's bottom and is as tall as the drawable; across, it spans
            // the list's padded width less margin at each end.
            d.setBounds(parent.paddingLeft + margin, child.bottom, parent.width - parent.paddingRight - margin, child.bottom + d.intrinsicHeight)
            d.draw(c)
        }
    }
}
