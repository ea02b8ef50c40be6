/*
 * A frame inflates a layout holding three dot views and makes one of them visible for a step
 * state: future, current or completed. A host such as a progress bar sets the state and stores the
 * dot's position in index.
 */
package us.cylevik.common.view.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ProgressDotBinding
import app.location2.ViewUtils

/**
 * Dot indicating current progress in a series of steps.
 */
class ProgressDot @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {
    private var state: Int = 0
    var index = 0
    /**
     * Passing attachToRoot true adds the inflated dot views as children of this frame.
     */
    private val binding = ProgressDotBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets the state of the progress dot.
     */
    fun setState(state: Int) {
        this.state = state
        val dotViews = binding
        // Any value other than the three constants is stored but changes no visibility, so
        // whichever dot was shown before stays shown.
        when (state) {
            STATE_FUTURE -> {
                ViewUtils.show(dotViews.dotFuture)
                ViewUtils.hide(dotViews.dotCompleted, dotViews.dotCurrent)
            }
            STATE_CURRENT -> {
                ViewUtils.show(dotViews.dotCurrent)
                ViewUtils.hide(dotViews.dotCompleted, dotViews.dotFuture)
            }
            STATE_COMPLETED -> {
                ViewUtils.show(dotViews.dotCompleted)
                ViewUtils.hide(dotViews.dotFuture, dotViews.dotCurrent)
            }
        }
    }

    companion object {
        const val STATE_FUTURE = 0
        const val STATE_CURRENT = 1
        const val STATE_COMPLETED = 2
    }
}
