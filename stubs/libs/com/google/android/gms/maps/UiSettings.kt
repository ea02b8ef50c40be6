// Stand-in for the Google Maps Android SDK (play-services-maps): the map's gesture and button
// settings, kept as set (the stand-in's map has no gestures or buttons).
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isZoomGesturesEnabled = true
    var isMyLocationButtonEnabled = true

    /**
     * Only the zoom flag changes, whereas the SDK switches all gestures.
     */
    fun setAllGesturesEnabled(enabled: Boolean) {
        isZoomGesturesEnabled = enabled
    }
}
