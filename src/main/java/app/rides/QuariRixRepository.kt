/*
 * Collects trip data access for callers. Remote fetches go through TripsRemoteSource, and local
 * inserts, deletes and timestamp updates run on TripDao inside the IO dispatcher. Organizer flags
 * come from OrganizerPrefs and strings from ResourceStrings. Fetched trips are returned to the
 * caller without being written to the database, so callers store them through insertOrReplace.
 */
package app.rides

import android.content.Context
import app.core.AppPreferenceStore
import app.core.RidePreferences
import app.dao.TripDao
import app.map.singletonListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.db.HsdDb
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.util.SortOrder
import app.config.ActiveTripStates

class QuariRixRepository(
  private val remoteSource: TripsRemoteSource,
  private val prefs: OrganizerPrefs,
  private val resources: ResourceStrings,
  private val tripDao: TripDao,
  val db: HsdDb,
  val orgPrefs: RidePreferences,
  private val context: Context
) {

  /**
   * True only while retrieveTripsWithStates is running, and the finally block clears it even when
   * the fetch throws.
   */
  private var isRetrieving = false
  val isRetrievingRides get() = isRetrieving

  fun currentOrganizer(): Organizer? = prefs.currentOrganizer()

  fun currentUserFirstName(): String {
    // Returns an empty string when there is no organizer or the organizer has no first name.
    return currentOrganizer()?.firstName ?: ""
  }

  fun orgLastUpdateValue(): DateTime? = orgPrefs.getQuariRixUpdatedAt()

  fun isSignedIn() = prefs.isSignedIn()
  fun isOptedOut() = prefs.isOptedOut()

  fun resetPrefs() {
    prefs.resetPrefs()
  }

  fun getString(id: Int): String {
    return resources.getString(id)
  }

  fun getString(id: Int, vararg formatArgs: String): String {
    return resources.formatString(id, *formatArgs)
  }

  suspend fun insertOrReplace(trip: Trip?) {
    // A null trip returns before any dispatcher switch or database call.
    if (trip == null) return
    withContext(Dispatchers.IO) {
      tripDao.insertTrips(trip.singletonListOf())
    }
  }

  /**
   * A null trip (or one without an id) is ignored; a non-null one is deleted by its id.
   */
  suspend fun removeTripFromDb(trip: Trip?) {
    if (trip == null) return
    withContext(Dispatchers.IO) {
      trip.id?.let { tripDao.deleteTrip(it) }
    }

  }

  suspend fun retrieveTripsWithStates(
    pageNumber: Int,
    pageSize: Int,
    states: Array<TripState> = ActiveTripStates.activeStates.toTypedArray(),
    sortOrder: SortOrder = SortOrder.ASCENDING
  ): TripsResponse? {
    isRetrieving = true
    return try {
      val response = remoteSource.fetchTrips(sortOrder, states, pageNumber, pageSize)
      // Only a non-null response with at least one trip sets the flag, and a null or empty
      // response leaves it unchanged.
      if (response?.trips?.isNotEmpty() == true) {
        AppPreferenceStore.setScheduledRide(true, context)
      }
      response
    } finally {
      isRetrieving = false
    }
  }

  suspend fun deleteTripById(tripId: Int) {
    withContext(Dispatchers.IO) {
      tripDao.deleteTrip(tripId)
    }
  }

  suspend fun deleteTripsTemplateId(
    templateId: Int,
    time: DateTime
  ) {
    withContext(Dispatchers.IO) {
      // Passes the template id and the time in epoch milliseconds to updateTimestamp, and no row
      // is deleted here.
      tripDao.updateTimestamp(templateId, time.millis)
    }
  }

}
