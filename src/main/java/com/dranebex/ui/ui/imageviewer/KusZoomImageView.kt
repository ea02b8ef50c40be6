/*
 * An image view that routes every touch to a ScaleGestureDetector. On the first pinch it copies
 * the matrix that its scale type produced and switches to matrix mode. Each later scale step
 * multiplies that matrix about the fingers' midpoint.
 */
package com.dranebex.ui.ui.imageviewer

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** The large image viewer's image: a pinch zooms it about the pinch's centre (scales its image matrix). */
class KusZoomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    /**
     * The accumulated transform; it starts as identity and is seeded from imageMatrix on the first
     * pinch.
     */
    private val zoom = Matrix()
    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // the first pinch starts from the image as its scale type fitted it
            if (scaleType != ScaleType.MATRIX) { zoom.set(imageMatrix); scaleType = ScaleType.MATRIX }
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Steps compound: factors of 1.1 and then 1.1 leave the image at 1.21 times its size
            // when the pinch began.
            zoom.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            // Hands the updated matrix to the view, which redraws with it.
            imageMatrix = zoom
            return true
        }
    })

    /**
     * Every touch goes to the detector, so there is no tap or drag handling; only pinches change
     * the image.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
