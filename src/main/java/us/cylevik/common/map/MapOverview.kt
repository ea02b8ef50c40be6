/*
 * Holds a trip's map data; allLocations returns null when pins is unset, and otherwise the
 * locations of only the pins with includeInBoundCalc set.
 */
package us.cylevik.common.map

import com.google.android.gms.maps.model.LatLng

/** What a map shows of a trip: its pins and the encoded route line. */
class MapOverview {
    var pins: List<Pin>? = null
    var overviewPolyline: String? = null
    var polyLineColor: Int? = null
    var polylineWidth: Float = 10f

    /** The locations the camera frames: the pins not left out of the bounds. */
    fun allLocations(): List<LatLng>? = pins?.filter { it.includeInBoundCalc }?.map { it.location }
}
