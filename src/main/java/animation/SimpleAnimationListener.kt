/*
 * Lets callers handle one animation event, such as the end, without writing empty bodies for the
 * other two callbacks.
 */
package animation

import android.view.animation.Animation

/** An [Animation.AnimationListener] whose callbacks do nothing; subclasses override the ones they need. */
open class SimpleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
