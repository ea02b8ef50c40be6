// Stand-in for the Google Maps Android SDK (play-services-maps): a marker on the map; each change
// redraws the map, and remove() takes it off.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Marker internal constructor(private val map: GoogleMap, options: MarkerOptions) {
    val position: LatLng = options.position!!
    val title: String? = options.title
    val icon: BitmapDescriptor = options.icon ?: BitmapDescriptorFactory.defaultMarker(0f)
    var anchorU = options.anchorU; private set
    var anchorV = options.anchorV; private set
    var rotation = options.rotation
        set(value) { field = value; map.changed() }
    var zIndex = 0f
        set(value) { field = value; map.changed() }
    var tag: Any? = null
    var isInfoWindowShown = false; private set

    fun setAnchor(u: Float, v: Float) { anchorU = u; anchorV = v; map.changed() }
    /**
     * Other markers' windows stay open, whereas the SDK shows one info window at a time.
     */
    fun showInfoWindow() { isInfoWindowShown = true; map.changed() }
    fun hideInfoWindow() { isInfoWindowShown = false; map.changed() }
    fun remove() = map.remove(this)
}
