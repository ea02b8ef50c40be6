/*
 * Holds the key names under which settings are stored and read; each constant's value equals its
 * own name.
 */
package io.refiner.shared.data

object RefinerSettings {

    // settings names
    const val LOCALE = "LOCALE"
    const val USER_TRAITS = "USER_TRAITS"
    const val CONTEXTUAL_DATA = "CONTEXTUAL_DATA"
    const val PROJECT_ID = "PROJECT_ID"
    const val TOKEN = "TOKEN"
    const val SIGNATURE = "SIGNATURE"
    const val USER_ID = "USER_ID"
}
