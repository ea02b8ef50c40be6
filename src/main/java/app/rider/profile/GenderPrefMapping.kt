/*
 * Converts between the GenderPref and GenderPreference enums in both directions, one value or a
 * whole list at a time, and joins names with underscores, such as FEMALE_MALE.
 */
package app.rider.profile

import com.teltanix.hsd_android_v2.addEditRider.commonModel.GenderPref
import us.cylevik.client.data.GenderPreference

fun List<GenderPref>.toPrefString() = joinToString("_") { it.name }

/**
 * With no else branch, a new GenderPref constant fails to compile until it is mapped here.
 */
fun GenderPref.toGenderPreference() = when (this) {
    GenderPref.FEMALE -> GenderPreference.FEMALE
    GenderPref.MALE -> GenderPreference.MALE
    GenderPref.NON_BINARY -> GenderPreference.NON_BINARY
}

fun List<GenderPref>.toGenderPreferences() = map { it.toGenderPreference() }

fun GenderPreference.toGenderPref() = when (this) {
    GenderPreference.FEMALE -> GenderPref.FEMALE
    GenderPreference.MALE -> GenderPref.MALE
    GenderPreference.NON_BINARY -> GenderPref.NON_BINARY
}

fun List<GenderPreference>.toGenderPrefs() = map { it.toGenderPref() }
