/*
 * Saves a place as a favorite location and lists saved favorites through the LocationManager2
 * singleton, handing it this store's Context on each call; it also resolves string resources from
 * that Context.
 */
package app.location

import android.content.Context
import androidx.annotation.StringRes
import app.resources.LocationManager2
import us.cylevik.client.data.Location
import us.cylevik.common.model.PlacesModel

class LocationStore(
    private val context: Context
) {

    suspend fun saveLocation(location: PlacesModel) {
        // Throws NullPointerException if the place lacks a primary name or place id.
        LocationManager2.obtainInstance().createLocationWithPlaceId(
            location.primaryName!!,
            location.placeId!!,
            1,
            true,
            null,
            null,
            context
        )
    }

    suspend fun fetchLocations(): List<Location> {
        return LocationManager2.obtainInstance().getAllFavoriteLocations(context)
    }

    fun getResourceString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

}
