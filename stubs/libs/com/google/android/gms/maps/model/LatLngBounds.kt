// Stand-in for the Google Maps Android SDK (play-services-maps): the box between two corners, and
// its Builder, which grows the box to hold each included point.
package com.google.android.gms.maps.model

class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    class Builder {
        private var sw: LatLng? = null
        private var ne: LatLng? = null

        fun include(point: LatLng): Builder = apply {
            // This uses a plain min and max and never crosses the 180° meridian, as the SDK's
            // builder can.
            sw = sw?.let { LatLng(minOf(it.latitude, point.latitude), minOf(it.longitude, point.longitude)) } ?: point
            ne = ne?.let { LatLng(maxOf(it.latitude, point.latitude), maxOf(it.longitude, point.longitude)) } ?: point
        }

        fun build(): LatLngBounds = LatLngBounds(checkNotNull(sw) { "no included points" }, ne!!)
    }
}
