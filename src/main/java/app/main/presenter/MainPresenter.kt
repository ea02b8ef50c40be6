/*
 * Decides from stored last-sync times when to resync organization settings, user, passengers,
 * locations and terms of use. It also relays trip data to the MainView. Client events about trips
 * are posted to the view, refetched from the REST API when they carry an id, and then handed to
 * the view's display methods. A database observer watches for a completed trip and publishes a
 * completed-ride flag plus a one-shot rateable trip, guarded by the shared handlingCompletedRide
 * flag. Active trip ids from the last two hours are offered both as LiveData and as a one-shot
 * suspend call.
 */
package app.main.presenter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.api.RestServiceV1
import app.base.BasePresenter
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainView
import app.config.ActiveTripStates
import app.core.AppPreferenceStore
import app.core.DataSyncManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.location2.BookingDates
import app.location2.TripWaypoints
import org.joda.time.DateTime
import app.resources.AnimationPrefs
import app.resources.SettingsManager
import templates.LocalTripTemplateManager
import app.map.DateTimeUtils
import app.map.isBlankOrNull
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.data.UserState
import us.cylevik.client.db.HsdDb
import us.cylevik.client.events.data.ClientEventData
import us.cylevik.client.response.TripResponse
import us.cylevik.client.util.AppLog
import java.util.Date

class MainPresenter : BasePresenter<MainView>() {

    /**
     * Set by the first completed trip that is handled, and nothing here clears it, so later
     * emissions and later observer setups are skipped.
     */
    private var handlingCompletedRide = false

    private val mutableTrip = MutableLiveData<Trip>()
    val trip: LiveData<Trip> = mutableTrip

    private val mutableCompletedRide = MutableLiveData<Boolean>()
    val completedRide: LiveData<Boolean> = mutableCompletedRide

    companion object

    fun refreshIfNeeded(context: Context) {
        val lastSync = AnimationPrefs.getLastOrgSettingsSyncDate(context, -1L)
        // 43,200,000 ms is 12 hours, and the -1 default means no sync was ever recorded.
        val isStale = lastSync == -1L || System.currentTimeMillis() - lastSync >= 43_200_000L
        if (isStale) DataSyncManager.syncOrgSettings(context)

        val waitListedLastSync = AppPreferenceStore.getLastUserSync(context, -1L)
        if (isWaitListedSinceSync(waitListedLastSync, view.getOrganizer())) {
            DataSyncManager.syncUser(context)
        }

        val lastRidersSyncDate = AppPreferenceStore.getLastRidersSyncDate(context)
        // 3,600,000 ms is one hour, and a null date means the riders were never synced.
        val isRidersStale = lastRidersSyncDate == null
                || System.currentTimeMillis() - lastRidersSyncDate.millis >= 3_600_000L
        if (isRidersStale) DataSyncManager.syncPassengers(context)
    }

    fun syncUserIfStale(context: Context) {
        val lastUserSync = AppPreferenceStore.getLastLocationSync(context, -1L)
        // Resyncs when no time is stored or the stored time falls on a different calendar day,
        // e.g. synced 23:50 yesterday and checked 00:10 today.
        val needsResync = lastUserSync == -1L || !BookingDates.isSameCalendarDay(Date(), Date(lastUserSync))
        if (needsResync) DataSyncManager.syncLocations(context)
    }

    fun syncTripsIfStale(context: Context) {
        val lastSync = AnimationPrefs.getLastTermsOfUseSyncDate(context, -1L)
        val needsSync = lastSync == -1L || !DateTimeUtils.isRecent(DateTime(lastSync))
        if (needsSync) DataSyncManager.syncTermsOfUse(context)
    }

    /**
     * Returns true, meaning sync, unless a recorded sync is both recent per isRecent and within
     * one hour, in which case only wait-listed state decides: 30 minutes ago and WAIT_LISTED gives
     * true, 30 minutes ago and active gives false, 2 hours ago gives true.
     */
    fun isWaitListedSinceSync(lastUserSync: Long, organizer: Organizer?): Boolean {
        return if (lastUserSync != -1L && DateTimeUtils.isRecent(DateTime(lastUserSync))) {
            if (Date().time - lastUserSync <= 3_600_000L) {
                isWaitListed(organizer)
            } else {
                true
            }
        } else {
            true
        }
    }

    fun isWaitListed(organizer: Organizer?): Boolean {
        // A null organizer gives false.
        return organizer?.userState == UserState.WAIT_LISTED
    }

    fun canRateTrip(trip: Trip?, organizerId: Int?): Boolean {
        // All five conditions must hold: a completed, unrated trip led by this organizer.
        return trip != null
                && organizerId != null
                && trip.state == TripState.COMPLETE
                && trip.ratedByOrganizerAt == null
                && TripWaypoints.isLeadOrganizer(organizerId, trip)
    }

    fun isSessionActive(): Boolean = SettingsManager.getInstance().requiresAppUpdate()

    fun destroySession(completionListener: (() -> Unit)) {
        view.setLoading(true)
        // Missing RestServiceV1 or api skips the sign-out through safe calls, and
        // completionListener runs whether or not the call throws.
        scope.launch {
            try {
                RestServiceV1.getInstance()?.api?.signOutOrganizer()
                view.setLoading(false)
                completionListener()
            } catch (e: Exception) {
                completionListener()
            }
        }
    }

    fun checkForAppUpdate() {
        scope.launch {
            SettingsManager.getInstance().retrieveAppUpdateDetails()
            // Runs after the details fetch in the same coroutine, so the check sees the retrieved
            // details.
            showUpdatePrompt()
        }
    }

    fun showUpdatePrompt() {
        if (isSessionActive()) view.onDataChanged()
    }

    fun hasPendingActions(): Boolean = !view.getScreenTitle().isBlankOrNull()

    fun getSessionId() = SettingsManager.getInstance().appUrl

    fun observeClientEvents(clientEvent: ClientEventData?) {
        // Handling is queued on the view, and a null event or any resource type other than "trip"
        // is ignored.
        view.post {
            if ("trip" == clientEvent?.resourceType) {
                handleTripEvent(clientEvent)
            }
        }
    }

    fun initCompletedRideObserver(context: Context) {
        if (isSessionActive()) return

        scope.launch {
            // Collection is bounded to 60 seconds, and exceptions inside are captured by
            // runCatching and not used.
            withTimeout(60_000L) {
                runCatching {
                    withContext(Dispatchers.IO) {
                        val latestFenreVel = HsdDb.getOrCreateDatabase(context).locationDao
                            .observeTrips(1)
                            .takeIf { !handlingCompletedRide }

                        // collectLatest cancels work for an older emission when a newer list
                        // arrives, and an empty or null list is skipped.
                        latestFenreVel?.collectLatest { latestCompletedRide ->
                            val completedTrip = latestCompletedRide?.firstOrNull()
                                ?: return@collectLatest

                            // Rechecked per emission because an earlier emission may already have
                            // set the flag.
                            if (handlingCompletedRide) return@collectLatest

                            handlingCompletedRide = true

                            val organizerId = AppPreferenceStore
                                .getOrganizer(context)?.id

                            // LiveData.value must be set on the main thread.
                            withContext(Dispatchers.Main) {
                                mutableCompletedRide.value = true

                                // The completed-ride flag is posted even when the trip is not
                                // rateable.
                                if (canRateTrip(completedTrip, organizerId)) {
                                    mutableTrip.value = completedTrip
                                    // Reset so observers get the trip only once.
                                    mutableTrip.value = null
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun observeActiveTripIds(context: Context): LiveData<List<Int>> {
        // The cutoff is fixed when this is called, so the two-hour window does not slide while the
        // LiveData is observed.
        val cutoff = DateTime().minusHours(2).millis

        return HsdDb.getOrCreateDatabase(context).locationDao
            .observeIdsSince(cutoff, ActiveTripStates.activeStates)
            .distinctUntilChanged()
            .catch { e -> AppLog.logThrowable(e) }
            .conflate()
            .asLiveData(scope.coroutineContext)
    }

    suspend fun fetchActiveTripIds(context: Context): List<Int> {
        return withContext(Dispatchers.IO) {
            // Same two-hour cutoff, computed afresh on each call.
            val cutoff = DateTime().minusHours(2).millis
            HsdDb.getOrCreateDatabase(context).locationDao
                .getIdsSince(cutoff, ActiveTripStates.activeStates)
        }
    }

    private fun handleTripEvent(clientEvent: ClientEventData) {
        // A payload that is not a TripResponse ends handling.
        val tripPayload = clientEvent.getEventAttributesObject(
            TripResponse::class.java
        ) as? TripResponse ?: return

        processTrip(tripPayload.trip, clientEvent)
    }

    private fun processTrip(trip: Trip?, clientEvent: ClientEventData) {
        val tripId = trip?.id

        trip?.let {
            // Becomes true if already true or a local template exists for the trip id; a null
            // value otherwise becomes false.
            it.userIsEmergencyContact = it.userIsEmergencyContact == true
                    || LocalTripTemplateManager.hasTemplate(it.id)
        }

        // Without an id there is nothing to fetch, so the trip is applied as received, and
        // applyTrip ignores a null trip.
        if (tripId == null) {
            applyTrip(trip, clientEvent)
            return
        }

        // If the fetch throws, the trip from the event is shown instead.
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            applyTrip(trip, clientEvent)
        }

        scope.launch(exceptionHandler) {
            val freshTrip = RestServiceV1.getInstance()
                ?.api
                ?.getTrip(tripId)
                ?.trip

            // The fetched trip is preferred, and it does not get the emergency-contact adjustment
            // made above.
            applyTrip(freshTrip ?: trip, clientEvent)
        }
    }

    private fun applyTrip(trip: Trip?, clientEvent: ClientEventData) {
        trip ?: return
        view.showTripDetails(trip)
        view.showTripEvent(trip, clientEvent)
        // Trip options are shown only for state-change events.
        if (clientEvent.eventNameEnum == ClientEventData.EventName.STATE_CHANGED) {
            view.showTripOptions(trip)
        }
    }

}
