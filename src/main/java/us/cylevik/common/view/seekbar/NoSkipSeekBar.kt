package us.cylevik.common.view.seekbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import android.widget.SeekBar.OnSeekBarChangeListener as SeekBarListener

/**
 *  A seek bar that only moves from its exact thumb position by drag gestures rather than click gestures
 */
class NoSkipSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): AppCompatSeekBar(context, attrs, defStyle) {

    /* region Private fields *************************************************************************/

    private var touchingThumb = false

    /* endregion *************************************************************************************/


    /* region Public methods/members *****************************************************************/

    // The listener is neither stored nor forwarded
    var listener: SeekBarListener?
        get() = null
        set(value) {
        }

    /**
     * A gesture may move the thumb only if it starts inside the thumb bounds, so a tap on the
     * track never makes the progress jump to the touch point.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a gesture that starts on the thumb can move it; touches elsewhere on the track are consumed
        if (isEnabled && thumb != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A down event off the thumb is consumed without reaching super, so no
                    // tracking starts and progress stays unchanged.
                    if (isOnThumb(event)) {
                        touchingThumb = true
                        return super.onTouchEvent(event)
                    }
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moves of a gesture that started off the thumb are swallowed.
                    if (!touchingThumb) return true
                }
                MotionEvent.ACTION_CANCEL -> touchingThumb = false
                MotionEvent.ACTION_UP -> {
                    val wasTouchingThumb = touchingThumb
                    touchingThumb = false
                    // The up event reaches super only for a gesture that started on the thumb;
                    // otherwise it is consumed.
                    return if (wasTouchingThumb) super.onTouchEvent(event) else true
                }
            }
        }

        // When disabled or without a thumb, the default seek bar behaviour applies, taps on the
        // track included.
        return super.onTouchEvent(event)
    }

  /* endregion *************************************************************************************/


    /* region Private methods ************************************************************************/

    private fun isOnThumb(event: MotionEvent): Boolean {
        return thumb.bounds.contains(event.x.toInt(), event.y.toInt())
    }

  /* endregion *************************************************************************************/
}
