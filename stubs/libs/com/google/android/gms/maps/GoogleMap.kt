// Stand-in for the Google Maps Android SDK (play-services-maps): the map of a MapView. It keeps what
// the app puts on it (markers, lines, camera, padding) and has its view redraw on each change.
package com.google.android.gms.maps

import android.graphics.Rect
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap internal constructor(private val view: View) {
    fun interface OnInfoWindowClickListener {
        fun onInfoWindowClick(marker: Marker)
    }

    private val addedMarkers = mutableListOf<Marker>()
    private val addedPolylines = mutableListOf<Polyline>()
    val markers: List<Marker> get() = addedMarkers.toList()
    val polylines: List<Polyline> get() = addedPolylines.toList()
    var camera = CameraUpdateFactory.newLatLngZoom(LatLng(0.0, 0.0), 0f); private set
    val padding = Rect()
    val uiSettings = UiSettings()
    var isMyLocationEnabled = false
    internal var infoWindowClickListener: OnInfoWindowClickListener? = null

    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) { infoWindowClickListener = listener }

    fun addMarker(options: MarkerOptions): Marker = Marker(this, options).also { addedMarkers += it; changed() }

    fun addPolyline(options: PolylineOptions): Polyline = Polyline(options).also { addedPolylines += it; changed() }

    /**
     * A box update is kept even before the view has a size, where the SDK throws; MapView fits the
     * box only when it draws.
     */
    fun moveCamera(update: CameraUpdate) { camera = update; changed() }

    /**
     * The camera jumps at once; the SDK animates the move.
     */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) { padding.set(left, top, right, bottom); changed() }

    fun clear() { addedMarkers.clear(); addedPolylines.clear(); changed() }

    internal fun remove(marker: Marker) { addedMarkers -= marker; changed() }

    internal fun changed() = view.invalidate()
}
