/*
 * Three gender choices, each paired with a lowercase description string.
 */
package com.teltanix.hsd_android_v2.addEditRider.commonModel

import androidx.annotation.Keep

@Keep
enum class GenderPref(val description: String) {
    FEMALE("female"), MALE("male"), NON_BINARY("non_binary")
}
