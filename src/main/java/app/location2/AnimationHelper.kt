/*
 * Animates a view's height between zero and a given value, with an optional callback when the
 * animation ends. HeightAnimation rewrites the view's layout height on each frame, and
 * EndCallbackListener runs the callback.
 */
package app.location2

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import animation.SimpleAnimationListener

object AnimationHelper {

    /**
     * Runs for 300 ms. When collapse is true, the view is expected to start at the given height.
     */
    fun animateHeight(view: View, collapse: Boolean, height: Int, onEnd: (() -> Unit)? = null) {
        val heightAnimation = HeightAnimation(view, collapse, height).also {
            it.duration = 300
            it.setAnimationListener(EndCallbackListener(onEnd))
        }
        view.startAnimation(heightAnimation)
    }

    private class HeightAnimation(val view: View, val collapse: Boolean, val height: Int) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            view.layoutParams.also {
                it.height = if (collapse) {
                    // Collapse shrinks the height and expand grows it. With height 200 and
                    // interpolatedTime 0.25, collapse gives 150 and expand gives 50.
                    height - (height * interpolatedTime).toInt()
                } else {
                    (height * interpolatedTime).toInt()
                }
                // Assigning the params back makes the view lay out again with the new height.
                view.layoutParams = it
            }
        }
    }

    private class EndCallbackListener(private val onEnd: (() -> Unit)?) : SimpleAnimationListener() {
        override fun onAnimationEnd(animation: Animation?) { onEnd?.invoke() }
    }
}
