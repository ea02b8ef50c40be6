/*
 * Crops a picture to its largest centred square, then draws that square onto a new square bitmap
 * as a filled circle. The input bitmap and the intermediate square are both recycled, and only the
 * returned circle stays in use.
 */
package app.location2

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/** Crops a loaded picture to a circle (Picasso transformation). */
class CircleTransformation : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // The config is read first because the source may be recycled two lines later.
        val config = source.config ?: Bitmap.Config.ARGB_8888
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // The source is kept when createBitmap handed back the same bitmap, as it does for an
        // already-square picture.
        if (square != source) source.recycle()
        val out = Bitmap.createBitmap(size, size, config)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        square.recycle()
        return out
    }

    /**
     * Shares the key "circle" with CircleTransform, so Picasso's cache does not tell their results
     * apart.
     */
    override fun key() = "circle"
}
