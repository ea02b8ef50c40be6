// Stand-in for the Google Maps Android SDK's MapView (play-services-maps, whose renderer needs the
// Google Play services app): a plainly drawn map. Once created (onCreate) it hands its GoogleMap to
// the getMapAsync callbacks, and it draws what that map holds on a plain background: the camera's
// centre at its zoom, or its box, fills the view inside the map's padding (Web Mercator, the world
// 256 dp wide at zoom 0, zoom 21 at most); lines in their colour and width; markers' icons at their
// positions, anchor and rotation respected, with a shown info window's title above. A tap on a
// marker shows its info window, a tap elsewhere hides it, and a tap on it tells the map's
// info-window listener.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val map = GoogleMap(this)
    private var created = false
    private val waiting = mutableListOf<OnMapReadyCallback>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    private var scale = 0.0 // pixels per world width
    private var centerX = 0.0 // the world point (0..1) at the middle of the padded view
    private var centerY = 0.0

    init {
        setWillNotDraw(false)
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        waiting += callback
        if (created) handOver()
    }

    fun onCreate(savedInstanceState: Bundle?) {
        created = true
        handOver()
    }

    /**
     * These lifecycle calls do nothing here, whereas the SDK's MapView needs each one forwarded to
     * it.
     */
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}

    private fun handOver() {
        Handler(Looper.getMainLooper()).post { while (waiting.isNotEmpty()) waiting.removeAt(0).onMapReady(map) }
    }

    private fun worldX(p: LatLng) = (p.longitude + 180) / 360

    private fun worldY(p: LatLng): Double {
        val s = sin(Math.toRadians(p.latitude.coerceIn(-85.0511, 85.0511)))
        return 0.5 - ln((1 + s) / (1 - s)) / (4 * PI)
    }

    /** Sets the scale and centre from the camera; false while the view has no room for it. */
    private fun placeCamera(): Boolean {
        val camera = map.camera
        val w = width - map.padding.left - map.padding.right - 2 * camera.padding
        val h = height - map.padding.top - map.padding.bottom - 2 * camera.padding
        if (w <= 0 || h <= 0) return false
        val maxScale = 256.0 * density * 2.0.pow(21)
        val bounds = camera.bounds
        if (bounds == null) {
            scale = minOf(256.0 * density * 2.0.pow(camera.zoom.toDouble()), maxScale)
            centerX = worldX(camera.center!!)
            centerY = worldY(camera.center)
        } else {
            val left = worldX(bounds.southwest)
            val right = worldX(bounds.northeast)
            val top = worldY(bounds.northeast)
            val bottom = worldY(bounds.southwest)
            scale = minOf(w / (right - left), h / (bottom - top), maxScale)
            centerX = (left + right) / 2
            centerY = (top + bottom) / 2
        }
        return true
    }

    private fun x(p: LatLng) = (map.padding.left + (width - map.padding.left - map.padding.right) / 2.0 + (worldX(p) - centerX) * scale).toFloat()

    private fun y(p: LatLng) = (map.padding.top + (height - map.padding.top - map.padding.bottom) / 2.0 + (worldY(p) - centerY) * scale).toFloat()

    private fun iconBox(marker: Marker): RectF {
        val icon = marker.icon.bitmap
        val left = x(marker.position) - marker.anchorU * icon.width
        val top = y(marker.position) - marker.anchorV * icon.height
        return RectF(left, top, left + icon.width, top + icon.height)
    }

    private fun infoWindow(marker: Marker): RectF? {
        if (!marker.isInfoWindowShown || marker.title.isNullOrEmpty()) return null
        paint.textSize = 14 * density
        val half = paint.measureText(marker.title) / 2 + 8 * density
        val icon = iconBox(marker)
        return RectF(icon.centerX() - half, icon.top - 36 * density, icon.centerX() + half, icon.top - 4 * density)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.rgb(233, 230, 223))
        if (!placeCamera()) return
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        for (line in map.polylines) {
            paint.color = line.color
            paint.strokeWidth = line.width
            val path = Path()
            line.points.forEachIndexed { i, p -> if (i == 0) path.moveTo(x(p), y(p)) else path.lineTo(x(p), y(p)) }
            canvas.drawPath(path, paint)
        }
        paint.style = Paint.Style.FILL
        val markers = map.markers.sortedBy { it.zIndex }
        for (marker in markers) {
            canvas.save()
            canvas.rotate(marker.rotation, x(marker.position), y(marker.position))
            val box = iconBox(marker)
            canvas.drawBitmap(marker.icon.bitmap, box.left, box.top, paint)
            canvas.restore()
        }
        for (marker in markers) {
            val box = infoWindow(marker) ?: continue
            paint.color = Color.WHITE
            canvas.drawRoundRect(box, 4 * density, 4 * density, paint)
            paint.color = Color.BLACK
            canvas.drawText(marker.title!!, box.left + 8 * density, box.bottom - 11 * density, paint)
        }
    }

    /**
     * Only a finger lifting has an effect, and every touch is consumed; there is no panning or
     * zooming, unlike the SDK's gesture-driven map.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP || !placeCamera()) return true
        val markers = map.markers.sortedBy { it.zIndex }
        markers.lastOrNull { infoWindow(it)?.contains(event.x, event.y) == true }?.let {
            map.infoWindowClickListener?.onInfoWindowClick(it)
            return true
        }
        val tapped = markers.lastOrNull { iconBox(it).contains(event.x, event.y) }
        markers.forEach { if (it !== tapped) it.hideInfoWindow() }
        // The camera stays put, where the SDK by default also centres the tapped marker.
        tapped?.showInfoWindow()
        return true
    }
}
