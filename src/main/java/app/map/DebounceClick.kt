/*
 * Disables a view briefly after a tap, then enables it again.
 */
package app.map

import android.view.View

/** Takes taps off the view for [millis] after an accepted one, so a double tap acts once. */
fun View.debounceClick(millis: Long = 500L) {
    isEnabled = false
    postDelayed({ isEnabled = true }, millis)
}
