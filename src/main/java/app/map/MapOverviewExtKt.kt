package app.map

import us.cylevik.common.map.MapOverview
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Returns null when no overview has any location, because LatLngBounds.Builder.build throws when
 * nothing was included.
 */
fun List<MapOverview>.boundsOf(): LatLngBounds? {
    return LatLngBounds.Builder().run {
        var pointCount = 0
        forEach { mapOverview ->
            val locations = mapOverview.allLocations() ?: return@forEach
            for (latLng in locations) {
                include(latLng)
                pointCount++
            }
        }
        if (pointCount == 0) null else build() }
}
