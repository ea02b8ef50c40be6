/*
 * Gives fragments a colour that is read once, on first access.
 */
package app.map

import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

/** A colour of the app, read once the fragment is attached and first asks for it. */
fun Fragment.lazyColor(@ColorRes colorResId: Int): Lazy<Int> = lazy {
    // Reading the value before the fragment is attached throws from requireContext.
    requireContext().getColorCompat(colorResId)
}
