/*
 * Scrolls a ScrollView to its end on the main thread after an optional delay.
 */
package app.map

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ScrollView

fun ScrollView.scrollToBottom(delay: Long = 0) {
    Handler(Looper.getMainLooper()).postDelayed({ fullScroll(View.FOCUS_DOWN) }, delay)
}
