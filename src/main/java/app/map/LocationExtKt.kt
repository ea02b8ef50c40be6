/*
 * Converts a Location to a map LatLng using doubleOrZero on each coordinate.
 */
package app.map

import app.extensions.doubleOrZero
import us.cylevik.client.data.Location
import com.google.android.gms.maps.model.LatLng

fun Location.toLatLng() = LatLng(lat.doubleOrZero(), lng.doubleOrZero())
