// Stand-in for the Google Maps Android SDK (play-services-maps): a line on the map, through its
// points in its colour and width (pixels).
package com.google.android.gms.maps.model

class Polyline internal constructor(options: PolylineOptions) {
    val points: List<LatLng> = options.points.toList()
    val color = options.color
    val width = options.width
}
