/*
 * Copies lat and lng into a LatLng; a null update gives null.
 */
package converters

import com.google.android.gms.maps.model.LatLng
import us.cylevik.client.events.data.LocationUpdate

/** A driver's reported position as a map point. */
object LocationConverter {
    fun toLatLng(update: LocationUpdate?): LatLng? = update?.let { LatLng(it.lat, it.lng) }
}
