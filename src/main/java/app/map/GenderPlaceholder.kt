/*
 * Maps each rider gender to its placeholder avatar drawable.
 */
package app.map

import com.teltanix.hsd_android_v2.R
import us.cylevik.client.data.UserGender

/** The avatar drawn for a rider of this gender who has no photo. */
fun UserGender.genderPlaceholder(): Int = when (this) {
    // The when is exhaustive, so a new gender value will not compile until it is given a drawable.
    UserGender.MALE -> R.drawable.profile_male
    UserGender.FEMALE -> R.drawable.profile_female
    UserGender.NON_BINARY -> R.drawable.profile_non_binary_white
}
