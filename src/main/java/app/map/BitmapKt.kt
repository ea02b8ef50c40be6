/*
 * Shrinks a bitmap to fit a square bound while keeping its aspect ratio, and encodes a bitmap as
 * text.
 */
package app.map

import android.graphics.Bitmap
import app.location2.Base64Encoder

fun Bitmap.scaleToFit(maxSize: Int): Bitmap {
    val width = width
    val height = height
    if (width > maxSize || height > maxSize) {
        val newWidth: Int
        val newHeight: Int
        if (width < height) {
            //scale with height
            newHeight = maxSize
            // Example: for 800x1200 and maxSize 600, the height becomes 600 and the width
            // 800*600/1200 = 400; integer division truncates any fraction.
            newWidth = (width * newHeight) / height
        } else {
            //scale with width
            newWidth = maxSize
            newHeight = (height * newWidth) / width
        }

        // Passing false as the filter argument scales without bilinear filtering.
        val newBitmap = Bitmap.createScaledBitmap(this, newWidth, newHeight, false)

        return newBitmap
    } else {
        // A bitmap already within the bound is returned itself, not copied.
        return this
    }
}

fun Bitmap?.encodeToString(): String? = this?.let { Base64Encoder.encode(it) }
