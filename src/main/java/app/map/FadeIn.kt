/*
 * Makes a view visible and animates its alpha from 0 to 1.
 */
package app.map

import android.view.View

/** Shows the view by fading it in from transparent. */
fun View.fadeIn(durationMillis: Long = 300L) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(durationMillis)
}

