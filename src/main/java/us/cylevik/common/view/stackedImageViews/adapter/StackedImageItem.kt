/*
 * Parcelable data for one stacked image. Every source field is optional, and StackedImageItemView
 * tries the URL, then the initials, then the drawable.
 */
package us.cylevik.common.view.stackedImageViews.adapter

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import us.cylevik.common.model.ColorTheme

@Parcelize
data class StackedImageItem(
    val imageUrl: String? = null,
    val initials: String? = null,
    @DrawableRes val drawable: Int? = null,
    val textConfig: TextConfig? = null,
    val theme: ColorTheme = ColorTheme.LIGHT
) : Parcelable
