/*
 * Shows a view briefly, then hides it after a delay.
 */
package app.map

import android.view.View

/** Shows the view, then hides it again after [millis]. */
fun View.showFor(millis: Long) {
    show()
    postDelayed({ hide() }, millis)
}
