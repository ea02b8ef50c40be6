/*
 * Flips a view between visible and gone, so a hidden view also gives up its space.
 */
package app.map

import android.view.View
import androidx.core.view.isVisible

/** Collapses a shown view, or shows a collapsed one again. */
fun View.collapseToggle() {
    isVisible = !isVisible
}
