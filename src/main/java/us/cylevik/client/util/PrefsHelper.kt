/*
 * Returns the default SharedPreferences file that PreferenceManager keeps for this package.
 */
package us.cylevik.client.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The app's default preferences. */
object PrefsHelper {
    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
