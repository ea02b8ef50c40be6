/*
 * Holds one help entry: an icon resource, its label, its kind and an optional tint colour that can
 * be changed later.
 */
package help.items

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

class HelpItem (
        @DrawableRes val iconRes: Int,
        val text: CharSequence,
        val type: HelpItemType,
        @ColorInt var tint: Int? = null)
