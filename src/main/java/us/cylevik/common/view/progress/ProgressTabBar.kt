/*
 * A horizontal step indicator lays a row of ProgressDot views over a progress line, taking the
 * starting dot count from the numDots styleable attribute. setNumDots builds the dots, marking the
 * first current and the rest future, and registers a one-time layout listener. That listener sizes
 * the dots, insets the line and collapses it to zero scale. setProgressLineIndex then animates the
 * line out to a chosen dot, and setDotState and setStateRange restyle dots directly. Touches on
 * any dot go to an optional external listener.
 */
package us.cylevik.common.view.progress

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import app.ui.binding.ProgressTabBarBinding
import com.teltanix.hsd_android_v2.R.styleable as CalendarStyleable
import com.teltanix.hsd_android_v2.R.dimen as Dimen
import us.cylevik.common.view.progress.ProgressDot.Companion.STATE_CURRENT
import us.cylevik.common.view.progress.ProgressDot.Companion.STATE_FUTURE
import app.location2.ViewUtils

/**
 * View with line and dots indicating a sequence of steps.
 */
class ProgressTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnTouchListener {
    private var numDots = -1
    /**
     * Assigned only by setNumDots with a positive count. Before that, reading it throws.
     */
    private lateinit var dots: Array<ProgressDot?>
    private var dotTouchListener: OnTouchListener? = null

    private val binding = ProgressTabBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, CalendarStyleable.ProgressTabBar, defStyleAttr, 0)
        setNumDots(typedArray.getInt(CalendarStyleable.ProgressTabBar_numDots, 0))
        typedArray.recycle()
    }

    /**
     * Returns true only when a listener is set and it consumes the event. Otherwise it returns
     * false and the dot handles the touch as usual.
     */
    override fun onTouch(v: View, event: MotionEvent)= dotTouchListener?.onTouch(v, event) == true

    fun setDotTouchListener(dotTouchListener: OnTouchListener) { this.dotTouchListener = dotTouchListener }

    /**
     * Sets the number of dots in this progress tracker.
     */
    fun setNumDots(numDots: Int) {
        this.numDots = numDots
        // A zero or negative count is stored but builds no dots and registers no layout listener.
        if (numDots <= 0) return
        val margin = resources.getDimensionPixelSize(Dimen.standard_margin)
        dots = arrayOfNulls(numDots)
        // Weight 1 gives each dot's frame an equal share of the container's width. One params
        // object is shared by all frames.
        val params =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        params.gravity = Gravity.CENTER
        for (i in 0 until numDots) {
            dots[i] = ProgressDot(context)
            dots[i]?.setPadding(margin, margin, margin, margin)
            if (i == 0) {
                dots[i]?.setState(STATE_CURRENT)
            } else {
                dots[i]?.setState(STATE_FUTURE)
            }
            dots[i]?.setOnTouchListener(this)
            dots[i]?.index = i
            val frame = FrameLayout(context)
            frame.layoutParams = params
            frame.addView(dots[i])
            binding.progressTabContainer.addView(frame)
        }
        addOnLayoutChangeListener(DotLayoutChangeListener(numDots, this))
    }

    /**
     * Sets the progress line to lead to the current index.
     */
    @VisibleForTesting
    fun setProgressLineIndex(index: Int) {
        // An out-of-range index does nothing, since getOrNull returns null. The line's scale is
        // index over numDots minus one: with 5 dots, index 2 scales it to 0.5 and index 4 to full
        // length.
        getDot(index)?.let {
            binding.progressTabLine
                .animate()
                .setDuration(300L)
                .scaleX(index / (numDots - 1).toFloat())
                .start()
            it.setState(STATE_CURRENT)
        }
    }

    fun getDot(index: Int) = dots.getOrNull(index)

    fun setStateRange(start: Int, end: Int, state: Int) {
        // Both ends are inclusive. If start is greater than end, no dot changes.
        for (i in start..end) setDotState(i, state)
    }

    fun setDotState(index: Int, state: Int) { getDot(index)?.setState(state) }

    /**
     * Layout change listener ensuring that dots are sized correctly upon being laid out.
     */
    private class DotLayoutChangeListener(
        private val count: Int // The number of dots, used to calculate margins.
        , private val bar: ProgressTabBar) : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            view ?: return
            val height = view.height
            val width = view.width

            // Layout can run before the view has a size, so the work waits for a pass where both
            // dimensions are positive.
            if (height > 0 && width > 0) {
                // Each dot becomes a square as tall as the bar, centred in its frame.
                val params = FrameLayout.LayoutParams(height, height, Gravity.CENTER)
                
                for (i in 0 until count) bar.dots[i]?.layoutParams = params
                // This is half of one equal dot slot, the distance from the bar edge to the first
                // dot's centre. With width 500 and 5 dots, each slot is 100 and the margin is 50.
                val margin = width / (count * 2)
                ViewUtils.setMargins(bar.binding.progressTabLine, margin, margin, null, null)
                // A left pivot makes the line grow rightward from its start when
                // setProgressLineIndex scales it.
                bar.binding.progressTabLine.pivotX = 0f
                bar.binding.progressTabLine.animate().setDuration(0L).scaleX(0f).start()
                // Removing the listener stops later layouts from resizing the dots again and
                // snapping the line back to zero.
                bar.removeOnLayoutChangeListener(this)
            }
        }
    }

    companion object
}
