/*
 * Keeps a local database copy of the user's saved locations in step with the REST API, and hands
 * them back with the home location first. The create and update calls send a LocationRequest
 * carrying a place id. They stamp the returned location with the current time as last used and
 * insert it into the database. retrieveFavoriteLocations replaces the stored set with the server's
 * list, while the getters read only from the database. Database work runs on the IO dispatcher,
 * and a single shared instance comes from obtainInstance.
 */
package app.resources

import android.content.Context
import app.api.RestServiceV1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import us.cylevik.client.data.DropoffProcedure
import us.cylevik.client.data.Location
import us.cylevik.client.data.PickupProcedure
import us.cylevik.client.db.HsdDb
import us.cylevik.client.request.LocationRequest
import us.cylevik.client.response.LocationResponse
import us.cylevik.client.response.LocationsResponse
import us.cylevik.client.util.CopyUtils

class LocationManager2 {
    companion object {
        private var sInstance: LocationManager2? = null

        /**
         * Synchronized so concurrent first callers cannot each create an instance; the instance is
         * built lazily on the first call.
         */
        @Synchronized
        fun obtainInstance(): LocationManager2 {
            if (sInstance == null)
                sInstance = LocationManager2()

            return sInstance!!
        }

        // returned list is mutable
        fun sortHomeFirst(locations: List<Location>?): ArrayList<Location> {
            // Moves the first location whose home is true to the front and keeps the rest in their
            // order, e.g. [A, H, B] becomes [H, A, B]; a null list gives an empty list.
            return if (locations != null) {
                val modifiableLocations = locations.toMutableList()
                val orderedLocations = ArrayList<Location>(modifiableLocations.size)

                // copy home first
                val indexOfHome = modifiableLocations.indexOfFirst { it.home == true }
                if (indexOfHome >= 0) {
                    orderedLocations.add(modifiableLocations[indexOfHome])
                    modifiableLocations.removeAt(indexOfHome)
                }

                // copy the remainder
                orderedLocations.addAll(modifiableLocations)
                orderedLocations
            } else {
                arrayListOf()
            }
        }

        /**
         * Reads only the database, never the network, and matches place ids without regard to
         * case; a null placeId, or locations without a placeId, never match.
         */
        suspend fun localFavoriteLocationAlreadyExists(placeId: String?, context: Context) : Boolean {
            if (placeId != null) {
                val locations = obtainInstance().getAllFavoriteLocations(context)

                for (location in locations) {
                    location.placeId?.let {
                        if (placeId.equals(it, true)) {
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    suspend fun createLocationWithPlaceId(name: String, placeId: String, iconId: Int?,
                                          isFavorite: Boolean,
                                          pickupProcedure: PickupProcedure?,
                                          dropoffProcedure: DropoffProcedure?,
                                          context: Context?): LocationResponse? {
        // Without a context nothing is sent. The result is also null when the service, its api or
        // the response is null, through the safe calls below.
        if (context == null)
            return null

        val request = LocationRequest(name, null, iconId,
            isFavorite,
            pickupProcedure,
            dropoffProcedure)
        request.setPlaceId(placeId)

        // apply hands back the response object itself once its location has been stamped and
        // saved.
        return RestServiceV1.getOrCreateInstance(context)?.api?.createLocation(request)?.apply {
            location?.let { loc ->
                loc.lastUsedAt = DateTime()
                saveLocation(loc, context)
            }
        }
    }

    suspend fun updateLocationWithPlaceId(id: Int, name: String, placeId: String, iconId: Int?,
                                          isFavorite: Boolean,
                                          pickupProcedure: PickupProcedure?,
                                          dropoffProcedure: DropoffProcedure?,
                                          context: Context?): LocationResponse? {
        if (context == null)
            return null

        val request = LocationRequest(name, null, iconId,
            isFavorite,
            pickupProcedure,
            dropoffProcedure)

        request.setPlaceId(placeId)

        // The id selects the existing server location to update; the rest mirrors
        // createLocationWithPlaceId.
        return RestServiceV1.getOrCreateInstance(context)?.api?.updateLocation(id, request)?.apply {
            location?.let { loc ->
                loc.lastUsedAt = DateTime()
                saveLocation(loc, context)
            }
        }
    }

    private suspend fun processLocations(locations: List<Location>?, context: Context) {
        if (locations != null) {
            for (loc in locations) {
                saveLocation(loc, context)
            }
        }
    }

    /**
     * Runs the insert on the IO dispatcher so callers on the main thread are not blocked.
     */
    private suspend fun saveLocation(loc: Location, context: Context) {
        withContext(Dispatchers.IO) {
            HsdDb.getOrCreateDatabase(context).tripDao.insertLocation(loc)
        }
    }

    suspend fun retrieveFavoriteLocations(context: Context) : LocationsResponse {
        val apiV1 = RestServiceV1.getOrCreateInstance(context)?.api
        // When the service or api is null, locations stays null, and sortHomeFirst turns that into
        // an empty list.
        val locations = apiV1?.getFavoriteLocations()

        val responseCopy = LocationsResponse(LocationManager2.sortHomeFirst(locations?.locations))

        // The stored locations are cleared before the inserts in the same block, so entries the
        // server no longer returns do not linger locally.
        withContext(Dispatchers.IO) {
            // Replace the current set of locations with an updated set
            HsdDb.getOrCreateDatabase(context).tripDao.clear()

            // ... with a copy
            processLocations(CopyUtils.copyLocations(responseCopy.locations), context)
        }

        return responseCopy
    }

    /**
     * The limit is applied in the DAO query before sorting, so home moves to the front only if it
     * is among the loaded rows.
     */
    suspend fun getFavoriteLocations(limit: Int, context: Context): List<Location> {
        return withContext(Dispatchers.IO) {
            return@withContext LocationManager2.sortHomeFirst(
                HsdDb.getOrCreateDatabase(context).tripDao.loadLocations(limit))
        }
    }

    suspend fun getAllFavoriteLocations(context: Context) : List<Location> {
        // Int.MAX_VALUE serves as the limit so that every stored location is loaded.
        return getFavoriteLocations(Int.MAX_VALUE, context)
    }
}
