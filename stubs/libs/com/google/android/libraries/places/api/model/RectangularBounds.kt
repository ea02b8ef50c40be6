// Stand-in for the Google Places SDK (not usable here): the bounds a search is biased towards.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class RectangularBounds private constructor(val southwest: LatLng, val northeast: LatLng) {
    companion object {
        @JvmStatic
        fun newInstance(southwest: LatLng, northeast: LatLng): RectangularBounds = RectangularBounds(southwest, northeast)
    }
}
