/*
 * A NestedScrollView whose fading strength on each edge can be overridden from XML and whose
 * scrolling can be switched off through allowScroll. The strengths are read once at construction;
 * each edge getter returns its override when set and otherwise the inherited value. With
 * allowScroll false, touches are not intercepted from children and a gesture that starts on the
 * view itself is refused at ACTION_DOWN.
 */
package us.cylevik.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.teltanix.hsd_android_v2.R.styleable as CalendarStyleable
import app.map.getNumberOrNull

class FadingEdgeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    NestedScrollView(context, attrs, defStyle) {

    /**
     * Checked on each intercept and each ACTION_DOWN, so a change takes effect with the next
     * gesture; a drag already under way keeps getting its later events.
     */
    var allowScroll = true

    /**
     * null means no override, so the matching getter falls back to the superclass value.
     */
    private var bottomFadingStrength: Float? = null
    private var leftFadingStrength: Float? = null
    private var rightFadingStrength: Float? = null
    private var topFadingStrength: Float? = null

    init {
        if (attrs != null) {
            applyAttributes(attrs)
        }
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(
            attrs,
            CalendarStyleable.FadingEdgeNestedScrollView
        )

        // A null result leaves that edge without an override; a present value is stored as a
        // Float.
        getNumberOrNull(
            array,
            CalendarStyleable.FadingEdgeNestedScrollView_bottomNestedFadingStrength
        )?.let { bottomFadingStrength = it.toFloat() }
        getNumberOrNull(
            array,
            CalendarStyleable.FadingEdgeNestedScrollView_leftNestedFadingStrength
        )?.let { leftFadingStrength = it.toFloat() }
        getNumberOrNull(
            array,
            CalendarStyleable.FadingEdgeNestedScrollView_rightNestedFadingStrength
        )?.let { rightFadingStrength = it.toFloat() }
        getNumberOrNull(
            array,
            CalendarStyleable.FadingEdgeNestedScrollView_topNestedFadingStrength
        )?.let { topFadingStrength = it.toFloat() }

        array.recycle()
    }

    /**
     * Returning false lets children keep the gesture instead of this view taking it over as a
     * scroll.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) =
        allowScroll && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent) =
        if (ev.action == MotionEvent.ACTION_DOWN)
            /**
             * Only ACTION_DOWN is gated: refusing it means the view receives no further events of
             * that gesture, so later actions can go straight to super.
             */
            allowScroll && super.onTouchEvent(ev)
        else
            super.onTouchEvent(ev)

    override fun getBottomFadingEdgeStrength() =
        bottomFadingStrength ?: super.getBottomFadingEdgeStrength()

    override fun getLeftFadingEdgeStrength() =
        leftFadingStrength ?: super.getLeftFadingEdgeStrength()

    override fun getRightFadingEdgeStrength() =
        rightFadingStrength ?: super.getRightFadingEdgeStrength()

    override fun getTopFadingEdgeStrength() =
        topFadingStrength ?: super.getTopFadingEdgeStrength()
}
