/*
 * Runs the ride screens' trip and template reads and writes through the DAOs. Suspending callers
 * wait while the work runs on the IO dispatcher, so the database does not block the main thread.
 */
package app.ride

import app.dao.TripDao
import app.dao.TripTemplateDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripTemplate

/** The ride screens' local trips and templates; each call runs on the IO dispatcher. */
class RideDatabase(private val tripDao: TripDao, private val templateDao: TripTemplateDao) {
    suspend fun removeTrip(tripId: Int) = withContext(Dispatchers.IO) { tripDao.deleteTrip(tripId) }

    /** TripDaoImpl's statement behind updateTimestamp deletes the template's trips from [startsAt] on. */
    suspend fun removeTripsFromTemplate(templateId: Int, startsAt: DateTime) =
        withContext(Dispatchers.IO) { tripDao.updateTimestamp(templateId, startsAt.millis) }

    suspend fun saveTrip(trip: Trip) = withContext(Dispatchers.IO) { tripDao.insertTrip(trip) }

    /**
     * Returns whatever the DAO gives, null included.
     */
    suspend fun loadTripTemplate(templateId: Int): TripTemplate? =
        withContext(Dispatchers.IO) { templateDao.getTemplate(templateId) }
}
