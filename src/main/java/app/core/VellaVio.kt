/*
 * Keeps two kinds of string in a private SharedPreferences file named after the package with an
 * _insecure_prefs suffix: a gender preference for each rider and the accepted terms version.
 */
package app.core

import android.content.Context
import androidx.core.content.edit

class VellaVio(private val context: Context) {

    companion object {
        private const val ACCEPTED_GENDER_PREFERENCE_POSTFIX = "_accepted_gender_pref_selection"
        private const val ACCEPTED_TOS_VERSION = "accepted_tos_version"
    }

    private val prefsName: String = "${context.packageName}_insecure_prefs"
    private val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * The rider id is placed before a fixed suffix, so rider 42 maps to the key
     * 42_accepted_gender_pref_selection.
     */
    private fun genderPrefKey(riderId: Int): String {
        return "${riderId}$ACCEPTED_GENDER_PREFERENCE_POSTFIX"
    }

    fun getGenderPreference(riderId: Int, defaultValue: String? = null): String? {
        return prefs.getString(genderPrefKey(riderId), defaultValue)
    }

    /**
     * Android treats putString with null as a removal, so a null value clears that rider's
     * preference.
     */
    fun setGenderPreference(riderId: Int, value: String?) {
        prefs.edit {
            putString(genderPrefKey(riderId), value)
        }
    }

    fun getAcceptedTosVersion(defaultValue: String? = null): String? {
        return prefs.getString(ACCEPTED_TOS_VERSION, defaultValue)
    }

    fun setAcceptedTosVersion(version: String) {
        prefs.edit {
            putString(ACCEPTED_TOS_VERSION, version)
        }
    }

}
