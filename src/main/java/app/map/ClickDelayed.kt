/*
 * Blocks a view's clicks for a short moment after one, then restores them.
 */
package app.map

import android.view.View

/** Takes clicks away from the view for a short moment, so a second tap can't repeat the action just done. */
fun View.clickDelayed(delayMillis: Long = 500L) {
    isClickable = false
    postDelayed({ isClickable = true }, delayMillis)
}
