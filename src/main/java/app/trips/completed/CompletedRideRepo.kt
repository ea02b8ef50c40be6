/*
 * Fetches pages of completed trips from the server in descending order and exposes the preferences
 * and database that callers write results into, while lastSync reads the stored refresh time.
 */
package app.trips.completed

import app.api.ServerApi
import app.core.RidePreferences
import us.cylevik.client.data.TripState
import us.cylevik.client.db.HsdDb
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.util.SortOrder

class CompletedRideRepo(private val apiV2: ServerApi, val orgPrefs: RidePreferences, val db: HsdDb) {

    private var _isFetching = false
    val lastSync get() = orgPrefs.getFenreVelUpdatedAt()

    val isFetching get() = _isFetching

    suspend fun fetchFenreVel(pageNumber: Int, pageSize: Int): TripsResponse? {
        _isFetching = true
        try {
            return apiV2.getTrips(
                SortOrder.DESCENDING,
                arrayOf(TripState.COMPLETE), pageNumber = pageNumber, pageSize = pageSize
            )
        } finally {
            // Runs in finally so the flag clears even when getTrips throws.
            _isFetching = false
        }
    }
}
