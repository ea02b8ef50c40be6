/*
 * Turns a pin's style into a Maps BitmapDescriptor: custom bitmaps are used as they are, drawables
 * are scaled, numbered styles render a NumberOutlinedPinView offscreen, and the rest become
 * Google's default marker tinted by hue.
 */
package us.cylevik.common.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import us.cylevik.common.map.markers.numberOutlined.NumberOutlinedPinView

/** Marker icons for pins. */
object PinIconFactory {

    fun getPinDescriptor(pin: Pin, context: Context, pinNumber: Int): BitmapDescriptor = when (val style = pin.style) {
        is PinStyle.CustomBitmap -> BitmapDescriptorFactory.fromBitmap(style.bitmap)
        is PinStyle.CustomDrawable -> getResourceDescriptor(context.resources, style.maxSizeResId, style.drawableRes)
        // Invisible pins get a 1×1 bitmap, which a new ARGB_8888 bitmap leaves fully transparent.
        PinStyle.Invisible -> BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        else -> if (style.usesNumber) {
            val view = NumberOutlinedPinView(context)
            // The number shown is the caller's pinNumber, drawn in the pin's color.
            view.bindModel(NumberOutlinedPinView.Model(pinNumber.toString(), pin.color))
            BitmapDescriptorFactory.fromBitmap(render(view))
        } else {
            val hsv = FloatArray(3)
            // Only the hue is used; with no color set, red gives hue 0.
            Color.colorToHSV(pin.color ?: Color.RED, hsv)
            BitmapDescriptorFactory.defaultMarker(hsv[0])
        }
    }

    /** The drawable scaled to fit the size given by [maxSizeResId], keeping its proportions. */
    fun getResourceDescriptor(resources: Resources, maxSizeResId: Int, drawableRes: Int): BitmapDescriptor {
        val drawable = ResourcesCompat.getDrawable(resources, drawableRes, null)!!
        val max = resources.getDimensionPixelSize(maxSizeResId)
        // Drawables without an intrinsic size report -1; clamping to 1 keeps the scale finite.
        val w = drawable.intrinsicWidth.coerceAtLeast(1)
        val h = drawable.intrinsicHeight.coerceAtLeast(1)
        val scale = max.toFloat() / maxOf(w, h)
        // A 48×24 drawable with a 96 px maximum scales by 2 to 96×48.
        val bitmap = Bitmap.createBitmap((w * scale).toInt().coerceAtLeast(1), (h * scale).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun render(view: View): Bitmap {
        // UNSPECIFIED lets the view take the size it asks for; the bitmap is kept at least 1×1
        // because a zero size throws.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
