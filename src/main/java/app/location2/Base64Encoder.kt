/*
 * Compresses the bitmap to JPEG at quality 100 and returns the bytes as Base64 text on a single
 * line, because NO_WRAP adds no line breaks.
 */
package app.location2

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/** Encodes a picture as Base64 JPEG text for upload. */
object Base64Encoder {
    @JvmStatic
    fun encode(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
