/*
 * A ViewPager that can ignore swipes while locked and sizes itself to its tallest child page.
 */
package us.cylevik.common.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CalendarViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /** Flag for view pager swipe lock. Default value set to false */
    var isSwipeLocked = false
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // When locked, touches are neither intercepted nor handled, so the user cannot drag
        // between pages.
        return !isSwipeLocked && super.onInterceptTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        var maxHeight = 0
        // Each child is measured with an unspecified height so it reports its natural height, and
        // the largest one is kept.
        for (index in 0 until count) {
            getChildAt(index).apply {
                measure(
                    widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                measuredHeight.takeIf { it > maxHeight }?.apply {
                    maxHeight = this
                }
            }
        }

        super.onMeasure(
            widthMeasureSpec, when (maxHeight) {
                // With no children, or only zero-height ones, the parent's height spec is used
                // unchanged.
                0 -> heightMeasureSpec
                else -> MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
            }
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return !isSwipeLocked && super.onTouchEvent(event)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        // Reports no horizontal scrolling while locked.
        return !isSwipeLocked && super.canScrollHorizontally(direction)
    }
}
