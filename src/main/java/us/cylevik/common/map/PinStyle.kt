/*
 * Defines the closed set of pin appearances given to PinIconFactory. Most are singleton objects;
 * the classes carry per-pin data such as text, resource ids or a bitmap. usesNumber decides
 * whether renderOverviews raises its running pin counter for a pin.
 */
package us.cylevik.common.map

import android.graphics.Bitmap
import androidx.annotation.Keep
import app.resources.ColorResources

/**
 * The private constructor limits subclasses to those nested here. usesNumber defaults to false.
 */
@Keep
sealed class PinStyle private constructor(val usesNumber: Boolean = false) {

    @Keep
    object SearchAddress : PinStyle()

    @Keep
    object Home : PinStyle()

    @Keep
    object Poi : PinStyle()

    @Keep
    object Normal : PinStyle()

    @Keep
    object NormalBlue : PinStyle()

    @Keep
    object NormalSmall : PinStyle()

    @Keep
    object NormalBlueSmall : PinStyle()

    @Keep
    object NormalBlueLarge : PinStyle()

    @Keep
    object NormalLarge : PinStyle()

    @Keep
    object Car : PinStyle()

    @Keep
    object Number : PinStyle(usesNumber = true)

    @Keep
    object NumberOutlined : PinStyle(usesNumber = true)

    /**
     * usesNumber defaults to true here, but a caller can pass false so that such a pin does not
     * raise the counter.
     */
    @Keep
    class NumberWithStaticInfo(
        val text: CharSequence,
        val imageRes: Int? = null,
        usesNumber: Boolean = true
    ) : PinStyle(usesNumber)

    @Keep
    class NumberOutlinedWithStaticInfo(
        val infoText: CharSequence,
        val numberBackground: Int? = null,
        val numberReplacement: Int? = null,
        val numberColor: Int = ColorResources.theme,
        usesNumber: Boolean = true
    ) : PinStyle(usesNumber)

    @Keep
    object Invisible : PinStyle()

    @Keep
    object EnergyDome : PinStyle(usesNumber = true)

    @Keep
    class CustomDrawable(val drawableRes: Int, val maxSizeResId: Int) : PinStyle()

    @Keep
    class CustomBitmap(val bitmap: Bitmap) : PinStyle()
}
