/*
 * Defers to the compat class, so the same call works across platform versions.
 */
package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationUtils {
    /** Whether the user lets the app post notifications (the app-wide switch in system settings). */
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
