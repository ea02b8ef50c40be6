/*
 * Resource ids for the initials background and text colour; when set, they replace the ones
 * applyTheme chose.
 */
package us.cylevik.common.view.stackedImageViews.adapter

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextConfig(
    @DrawableRes val backgroundResId: Int,
    @ColorRes val textColor: Int
) : Parcelable
