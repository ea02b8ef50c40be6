package app.location2

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.annotation.TargetApi
import android.os.Build
import android.util.Property
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

object MarkerAnimator {

	/**
	 * Animates a marker to a position
	 *
	 * @param marker The marker to animate.
	 * @param finalPosition The final position of the marker after the transition.
	 * @param latLngInterpolator The interpolator to use to determine the intermediate positions
	 * the Marker goes through on its way to the final position.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	fun animateMarker(
			marker: Marker,
			finalPosition: LatLng,
			latLngInterpolator: MarkerAnimationOptions?,
			durationInMs: Long) {
		// A null latLngInterpolator falls back to a straight linear interpolation.
		val typeEvaluator = TypeEvaluator<LatLng> { fraction, startValue, endValue ->
			latLngInterpolator?.evaluate(fraction, startValue, endValue)
					?: LatLng(startValue.latitude + (endValue.latitude - startValue.latitude) * fraction,
							startValue.longitude + (endValue.longitude - startValue.longitude) * fraction)
		}

		@Suppress("DEPRECATION")
		val property = Property.of(Marker::class.java, LatLng::class.java, "position")
		val animator = ObjectAnimator.ofObject(marker, property, typeEvaluator, finalPosition)
		animator.duration = durationInMs
		// Auto-cancel stops any earlier animator on the same marker and property, so a new call
		// replaces a running animation instead of fighting it.
		animator.setAutoCancel(true)
		animator.start()
	}
}
