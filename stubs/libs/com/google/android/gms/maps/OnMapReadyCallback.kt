// Stand-in for the Google Maps Android SDK (play-services-maps): told the map once MapView has it.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}
