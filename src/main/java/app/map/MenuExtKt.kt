/*
 * Bounds-checked item access: on an empty menu lastMenuIndex is -1, so every index returns null.
 */
package app.map

import android.view.Menu
import android.view.MenuItem

val Menu.lastMenuIndex: Int get() = size() - 1

fun Menu.getItemOrNull(index: Int): MenuItem? = if (index in 0..lastMenuIndex) {
    getItem(index)
} else {
    null
}
