// Stand-in for the Google Maps Android SDK (play-services-maps): what a new marker is to be; anchored
// at its icon's bottom centre unless told otherwise.
package com.google.android.gms.maps.model

class MarkerOptions {
    internal var position: LatLng? = null
    internal var icon: BitmapDescriptor? = null
    internal var title: String? = null
    internal var anchorU = 0.5f
    internal var anchorV = 1f
    internal var rotation = 0f

    fun position(latLng: LatLng) = apply { position = latLng }
    fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor }
    fun title(text: String?) = apply { title = text }
    fun anchor(u: Float, v: Float) = apply { anchorU = u; anchorV = v }
    fun rotation(degrees: Float) = apply { rotation = degrees }
}
