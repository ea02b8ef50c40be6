/*
 * Wraps whichever of three option layouts was inflated, so callers can reach the shared text view
 * without knowing which layout it was.
 */
package drawer

import android.widget.TextView
import app.binding.DrawerOptionBadgeBinding
import app.binding.DrawerOptionBinding
import app.binding.DrawerOptionImageBinding

/**
 * The one binding a drawer option inflated (plain, with image, or with badge); the others are null.
 * The accessors return null when the chosen layout lacks that view.
 */
class OptionBinding(
    val drawerOptionBinding: DrawerOptionBinding?,
    val imageBinding: DrawerOptionImageBinding?,
    val badgeBinding: DrawerOptionBadgeBinding?
) {
    /**
     * Checks the plain binding, then the image one, then the badge one, and the first that is set
     * supplies the view.
     */
    fun drawerOptionTextView(): TextView? = drawerOptionBinding?.drawerOptionTextView
        ?: imageBinding?.drawerOptionTextView
        ?: badgeBinding?.drawerOptionTextView

    fun badgeTextView(): TextView? = badgeBinding?.badgeTextView
}
