// Stand-in for the Google Maps Android SDK (play-services-maps): where the camera is to look, either
// a centre at a zoom level or a box to fit (less [padding] pixels on each side); MapView works it
// out against its size when it draws.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The fields are public here; the SDK's CameraUpdate exposes none.
 */
class CameraUpdate internal constructor(val center: LatLng?, val zoom: Float, val bounds: LatLngBounds?, val padding: Int)
