/*
 * Draws the divider drawable under the first item rows of a RecyclerView, spanning the list's
 * width inside its left and right padding, and leaves the last adapter item without one.
 */
package us.cylevik.common.view

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.intOrZero
/**
 * Inserts a divider drawable between all recyclerview entries.
 */
class ListDividerDecoration(context: Context, @DrawableRes dividerRes: Int) : RecyclerView.ItemDecoration() {
    private val divider = ContextCompat.getDrawable(context, dividerRes)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Loops over child view indices from 0 up to itemCount minus 2, so with 5 items children 0
        // to 3 get a divider. getChildAt returns null for indices past the attached children, and
        // those are skipped.
        parent.adapter!!.itemCount.minus(1).let { count ->
            (0 until count).forEach {
                parent.getChildAt(it)?.let { child ->
                    val lp = child.layoutParams as RecyclerView.LayoutParams
                    // The divider starts just below the child's bottom margin and is as tall as
                    // the drawable's intrinsic height.
                    val top = child.bottom + lp.bottomMargin
                    val bottom = top + divider?.intrinsicHeight.intOrZero()
                    divider?.setBounds(left, top, right, bottom)
                    divider?.draw(c)
                }
            }
        }
    }
}
