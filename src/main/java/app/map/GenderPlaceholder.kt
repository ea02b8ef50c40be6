package app.map

import androidx.annotation.DrawableRes
import com.teltanix.hsd_android_v2.R
import us.cylevik.client.data.UserGender

/** The picture a rider of this gender shows until (or instead of) a photo. */
@DrawableRes
fun UserGender?.genderPlaceholder(): Int = if (this == UserGender.MALE) R.drawable.ic_male else R.drawable.ic_female
