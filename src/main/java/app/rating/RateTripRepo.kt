/*
 * Wraps the server API and the local trip DAO for the rating flow. updateTripRating posts the
 * rating, fetches the trip again by the same slug, and stores it through the DAO on the IO
 * dispatcher before returning it. Trip lookups turn any exception into null.
 */
package app.rating

import android.content.Context
import app.api.ServerApi
import app.core.AppPreferenceStore
import app.dao.TripDao
import com.teltanix.hsd_android_v2.rating.model.StarRating
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ratingfeedback.toTripRating
import us.cylevik.client.data.Trip
import us.cylevik.client.request.OrganizerRatingRequest
import us.cylevik.client.response.TripResponse
import app.map.singletonListOf

class RateTripRepo(
    private val api: ServerApi,
    private val tripDao: TripDao,
    private val context: Context
) {

    /**
     * Any Exception thrown by the API call becomes null instead of propagating to the caller.
     */
    suspend fun retrieveTrip(uuid: String): TripResponse? = try {
        api.getTripByUuid(uuid)
    } catch (e: Exception) {
        null
    }

    suspend fun updateTripRating(
        tripSlug: String,
        rating: StarRating,
        comment: String?
    ): Trip {
        // prefersFutureMatch is always sent as true, and the value is the converted rating turned
        // into a string.
        val payload = OrganizerRatingRequest(
            value = rating.toTripRating().toString(),
            comment = comment,
            prefersFutureMatch = true
        )
        api.rateOrganizerTrip(tripSlug, payload)

        // Re-fetch the trip after rating it
        val resp = retrieveTrip(tripSlug)
        // If the second fetch returns null, this throws after the rating has already been posted,
        // so nothing is written to the DAO.
        val trip = resp?.trip!!

        withContext(Dispatchers.IO) {
            tripDao.insertTrips(trip.singletonListOf())
        }

        return trip
    }

    suspend fun getCompletedTrips(limit: Int) = withContext(Dispatchers.IO) {
        tripDao.getTrips(limit)
    }

    fun setShouldRequestAppRating(shouldRequest: Boolean) {
        AppPreferenceStore.setShouldRequestAppRating(shouldRequest, context)
    }
}
