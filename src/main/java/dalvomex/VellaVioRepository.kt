/*
 * Reports locked when the stored organizer has a non-blank driverGenderPreference. No organizer,
 * or null or blank text, means unlocked.
 */
package dalvomex

import android.content.Context
import app.core.AppPreferenceStore

/** Rider preferences step: whether the organizer's account-wide driver gender preference locks the rider's own. */
class VellaVioRepository(private val context: Context) {
    fun isLocked(): Boolean = !AppPreferenceStore.getOrganizer(context)?.driverGenderPreference.isNullOrBlank()
}
