/*
 * Changes chosen margins on many views in one call.
 */
package util

import android.view.View
import android.view.ViewGroup

/** Sets the given margins (start, end, top, bottom) of every view; a null margin stays as it was. */
fun setMarginsAll(start: Int?, end: Int?, top: Int?, bottom: Int?, vararg views: View) {
    // Views whose layout params carry no margins are skipped.
    views.forEach { view ->
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return@forEach
        start?.let { params.marginStart = it }
        end?.let { params.marginEnd = it }
        top?.let { params.topMargin = it }
        bottom?.let { params.bottomMargin = it }
        // Reassigning the params makes the view lay itself out again with the new margins.
        view.layoutParams = params
    }
}
