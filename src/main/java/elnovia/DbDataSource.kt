package elnovia

import app.dao.TripDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import us.cylevik.client.data.Trip
import app.map.singletonListOf

/**
 * Handles persisting trip data to the local database via [TripDao].
 *
 * @property tripDao Data access object for trip entity operations.
 */
class DbDataSource(private val tripDao: TripDao) {

    /**
     * Inserts or replaces a trip in the local database.
     *
     * @param trip The trip data to store.
     */
    suspend fun insertOrReplaceTrip(trip: Trip) {
        // The insert runs in the context returned by f1_2.b(). The single trip is wrapped in a
        // one-element list for the batch DAO call.
        withContext(Dispatchers.IO) {
            tripDao.insertTrips(trip.singletonListOf())
        }
    }
}
