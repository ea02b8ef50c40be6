/*
 * Gives views a drawable that is loaded once, on first access.
 */
package app.map

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes

fun View.lazyDrawable(@DrawableRes drawableResId: Int): Lazy<Drawable?> = lazy {
    context.getDrawableCompat(drawableResId)
}
