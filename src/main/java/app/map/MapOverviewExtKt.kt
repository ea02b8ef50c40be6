/*
 * Builds map bounds from overviews or plain LatLng lists, and applies the same padding on all four
 * sides of a GoogleMap.
 */
package app.map

import us.cylevik.common.map.MapOverview
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.GoogleMap
import app.padding.MapPadding

fun List<MapOverview>.boundsOf(): LatLngBounds? {
    return LatLngBounds.Builder().run {
        // Counts included points because Builder.build() throws when nothing was included; for
        // example, overviews whose allLocations() are all null give 0 and return null.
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

/** The bounds holding every location; null for no locations. */
fun List<LatLng>.boundsOfLatLngs(): LatLngBounds? =
    if (isEmpty()) null else LatLngBounds.Builder().apply { forEach { include(it) } }.build()

/** Keeps [padding] clear on every side of the map. */
fun applyPadding(map: GoogleMap, padding: MapPadding) = map.setPadding(padding.amount, padding.amount, padding.amount, padding.amount)
