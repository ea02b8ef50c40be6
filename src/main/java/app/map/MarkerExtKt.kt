/*
 * Animates a marker's rotation from its current angle to a target over 500 ms.
 */
package app.map

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import com.google.android.gms.maps.model.Marker

fun Marker.animateRotation(to: Float, interpolator: TimeInterpolator) {
    ValueAnimator.ofFloat(rotation, to).run {
        duration = 500L
        setInterpolator(interpolator)
        // Reads animatedValue with a safe cast, so a non-Float frame leaves the rotation unchanged
        // instead of throwing.
        addUpdateListener { valueAnimator -> applyRotation(valueAnimator.animatedValue as? Float) }
        start()
    }
}

private fun Marker.applyRotation(valueAnimator: (Float)?) {
    valueAnimator?.let { rotation = valueAnimator }
}
