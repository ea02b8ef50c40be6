/*
 * Pairs a seat requirement with the header text, subheader and image shown for it.
 */
package rider.seat

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class SeatRequirementItem(
    @StringRes val headerResId: Int,
    val subHeader: String,
    @DrawableRes val imageResId: Int,
    val seatRequirement: SeatRequirement
)
