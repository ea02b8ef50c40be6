/*
 * Supplies empty repeat and start callbacks, so subclasses only implement onAnimationEnd.
 */
package listeners2

import android.view.animation.Animation

abstract class AnimationListenerAdapter : Animation.AnimationListener {
  override fun onAnimationRepeat(animation: Animation) {}
  override fun onAnimationStart(animation: Animation) {}
}
