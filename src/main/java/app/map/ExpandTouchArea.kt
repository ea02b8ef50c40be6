/*
 * Widens a view's touch target by handing its parent a TouchDelegate.
 */
package app.map

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/** Makes the view answer touches up to [extraPx] pixels beyond each of its edges (set on its parent once it is laid out). */
fun View.expandTouchArea(extraPx: Int) {
    val parentView = parent as? View ?: return
    // Posting waits for layout, so getHitRect reads real bounds. A parent holds one delegate, so a
    // later call on a sibling replaces this one.
    parentView.post {
        val area = Rect()
        getHitRect(area)
        // Negative insets grow the rect: with extraPx 10, a hit rect of (0,0,40,40) becomes
        // (-10,-10,50,50).
        area.inset(-extraPx, -extraPx)
        parentView.touchDelegate = TouchDelegate(area, this)
    }
}
