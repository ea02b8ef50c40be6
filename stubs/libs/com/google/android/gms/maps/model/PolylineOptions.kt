// Stand-in for the Google Maps Android SDK (play-services-maps): what a new line is to be.
package com.google.android.gms.maps.model

import android.graphics.Color

class PolylineOptions {
    internal val points = mutableListOf<LatLng>()
    internal var width = 10f
    internal var color = Color.BLACK

    fun width(pixels: Float) = apply { width = pixels }
    fun color(argb: Int) = apply { color = argb }
    fun addAll(latLngs: Iterable<LatLng>) = apply { points += latLngs }
}
