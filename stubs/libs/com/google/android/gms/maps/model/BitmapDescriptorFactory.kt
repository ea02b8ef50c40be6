// Stand-in for the Google Maps Android SDK (play-services-maps): marker icons from a bitmap, and the
// default pin (a round head over a point) in the hue given.
package com.google.android.gms.maps.model

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

/**
 * Both methods work before any map exists, whereas the SDK's factory throws until the Maps SDK is
 * initialized.
 */
object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)

    @JvmStatic
    fun defaultMarker(hue: Float): BitmapDescriptor {
        val d = Resources.getSystem().displayMetrics.density
        val w = (26 * d).toInt()
        val h = (40 * d).toInt()
        val r = w / 2f
        val pin = Path().apply {
            addCircle(r, r, r, Path.Direction.CW)
            moveTo(r * 0.25f, r * 1.6f); lineTo(r, h.toFloat()); lineTo(r * 1.75f, r * 1.6f); close()
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawPath(pin, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.HSVToColor(floatArrayOf(hue, 0.85f, 0.9f)) })
        canvas.drawCircle(r, r, r / 3, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(110, 0, 0, 0) })
        return BitmapDescriptor(bitmap)
    }
}
