package us.cylevik.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * Provides a customized ScrollView that can be locked (or unlocked) from allowing scrolling.
 *
 * @property allowScroll Flag to dictate whether scrolling is available within the view.
 */
class LockableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ScrollView(context, attrs, defStyle) {

    var allowScroll = true

    /**
     * While locked, the gesture's ACTION_DOWN is not claimed, so the later moves of that gesture
     * never reach this view and it cannot scroll.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return when {
            ev.action == MotionEvent.ACTION_DOWN -> allowScroll && super.onTouchEvent(ev)
            else -> super.onTouchEvent(ev)
        }
    }

    /**
     * When locked, the drag is never taken away from the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return allowScroll && super.onInterceptTouchEvent(ev)
    }
}
