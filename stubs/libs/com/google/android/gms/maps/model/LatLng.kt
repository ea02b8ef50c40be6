// Stand-in for the Google Maps Android SDK (play-services-maps, whose renderer needs the Google Play
// services app): a point in degrees. The fields are plain JVM fields, as android-maps-utils' PolyUtil
// and SphericalUtil read them.
package com.google.android.gms.maps.model

/**
 * Values are stored as given; the SDK clamps latitude to ±90 and wraps longitude into [-180, 180).
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
