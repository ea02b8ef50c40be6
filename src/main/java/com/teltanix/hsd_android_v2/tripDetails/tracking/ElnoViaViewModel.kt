/*
 * Tracks one trip's driver on a map by combining a socket stream of location events with a status
 * poll that repeats every 30 seconds. The current trip is held in a property and mirrored as JSON
 * in SavedStateHandle, so getTrip can restore it. updateTrip derives banner text, ride status and
 * map overview from the trip and publishes them through LiveData. startTracking begins the work,
 * and both the poll and socket messages end in updateDriverPosition on the main-looper Handler.
 * When the trip completes or the view model is cleared, polling and the socket stop and the
 * handler is dropped.
 */
package com.teltanix.hsd_android_v2.tripDetails.tracking

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.tracking.rideStatus.RideStatus
import app.location2.TripWaypoints
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import elnovia.RideStatusBuilder
import elnovia.ElnoViaRepo
import elnovia.TripMapper
import app.socket.SocketClient
import app.socket.SocketListener
import app.map.displayMessage
import app.map.toJson2
import us.cylevik.client.data.Driver
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.events.data.LocationEvent
import us.cylevik.client.events.data.LocationUpdate
import us.cylevik.client.events.data.isObfuscated
import us.cylevik.client.gson.EmptyGsonHolder
import us.cylevik.client.request.noShow.CommunicationAttemptUuidRequest
import us.cylevik.client.request.noShow.CommunicationSource
import us.cylevik.client.util.AppLog
import us.cylevik.client.util.launchCatching
import us.cylevik.common.map.MapOverview

/*
    SavedStateHandle: keeps the current trip as serialized json
 */
class ElnoViaViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    private val repo: ElnoViaRepo,
    private val rideMapper: TripMapper,
    private val statusMapper: RideStatusBuilder
) : BaseViewModel(application) {
    companion object {
        /**
         * Key under which updateTrip stores the trip JSON and getTrip reads it back.
         */
        private const val TRIP = "trip"
    }

    private val mapOverview = MutableLiveData<MapOverview>()
    val mapOverviewLiveData: LiveData<MapOverview> = mapOverview
    private val driverLocation = MutableLiveData<LocationUpdate>()
    val driverLocationLiveData: LiveData<LocationUpdate> = driverLocation
    private val driver = MutableLiveData<Driver>()
    val driverLiveData: LiveData<Driver> = driver
    private val title = MutableLiveData<String>()
    val title2: LiveData<String> = title
    private val rideStatus = MutableLiveData<RideStatus>()
    val rideStatusLiveData: LiveData<RideStatus> = rideStatus

    val viewProfileLabel = repo.formatString(R.string.view_profile)
    /**
     * Set by updateTrip from the trip's waypoint; only this class writes it.
     */
    var mapCenter: LatLng? = null// where camera is pointing,
        private set
    var isFollowing = false
    /**
     * Null until getTrip restores a saved trip or updateTrip sets one.
     */
    private var trip: Trip? = null
    var driverPosition: LocationUpdate? = null// last known position
        private set
    private var socketSubscription: SocketClient<LocationEvent>? = null

    //region Trip Status Endpoint
    private var socketActive = true
    /**
     * Runs posted work on the main looper, so LiveData values are set there. unsubscribeFromSocket
     * nulls it, after which every handler?. call, including polls and reconnects, does nothing.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    private val refreshRunnable = Runnable {
        retrieveTripStatusRepeatedly(getTrip().id!!)
    }

    /**
     * Removing the pending run first keeps at most one refresh queued. startTracking passes 0 to
     * poll at once, and each poll then re-queues itself 30 000 ms later.
     */
    private fun scheduleRefresh(delayMillis: Long = 30 * DateUtils.SECOND_IN_MILLIS) {
        handler?.removeCallbacks(refreshRunnable)
        handler?.postDelayed(refreshRunnable, delayMillis)
    }

    private fun retrieveTripStatusRepeatedly(tripId: Int) {
        // If the request throws, ErrorHandler still reschedules, so polling continues after
        // failures.
        viewModelScope.launch(ErrorHandler(this@ElnoViaViewModel)) {
            val lastKnownCoordinate =
                repo.retrieveTripStatus(tripId)?.lastKnownCoordinate
            if (lastKnownCoordinate != null) {
                updateDriverPosition(lastKnownCoordinate)
            }
            scheduleRefresh()
        }
    }

    //endregion
    private fun subscribeToSocket() {
        val id = getTrip().id ?: throw IllegalArgumentException("Trip ID was null")
        // While this is false, onClosed posts no reconnect, so closing the old socket during the
        // swap is not retried.
        socketActive = false// cancel pending sub retries
        socketSubscription?.disconnect()
        socketSubscription = null
        // The new subscription delivers its events to socketListener.
        socketSubscription = repo.subscribeToLocationEvents(id, socketListener)
        socketActive = true
        socketSubscription?.connect2()
    }

    private fun unsubscribeFromSocket() {
        handler?.removeCallbacks(refreshRunnable)
        handler = null
        // Keeps a close that follows this disconnect from scheduling a reconnect.
        socketActive = false
        socketSubscription?.disconnect()
        socketSubscription = null
    }

    fun contactUserAttempted(
        contactAttemptedFrom: String?,
        tripType: String?, medium:
        CommunicationSource
    ) {
        // Returns without sending if either UUID is missing. Null source or trip type are sent as
        // empty strings.
        val currentUserUuid = repo.getCurrentUserUuid() ?: return
        val tripUuid = tripUuid ?: return
        val request =
            CommunicationAttemptUuidRequest(
                medium, tripUuid,
                currentUserUuid,
                contactAttemptedFrom ?: "",
                tripType ?: ""
            )
        viewModelScope.launchCatching {
            repo.sendCommunicationAttempt(request)
        }
    }

    /**
     * Uses the property first, then the saved JSON, and caches whatever it finds. The also block
     * runs on every call, cached trips included: unless userIsEmergencyContact is already true, it
     * becomes true exactly when passengersForUser finds no passengers for this user. Throws
     * through !! when no trip exists.
     */
    fun getTrip(): Trip {// if not passed into vm, try to deserialize
        return trip ?: handle.get<String>(TRIP)?.let { savedTrip ->
            EmptyGsonHolder.gson.fromJson<Trip>(
                savedTrip,
                TripTypeToken().type
            )
        }.also {
            trip = it // update property
            trip?.apply {
                if (userIsEmergencyContact != true) {
                    userIsEmergencyContact = TripWaypoints.passengersForUser(trip, getApplication()).isEmpty()
                }
            }
        }!!
    }


    fun startTracking() {
        // updateTrip is handed the trip already cached, so its id is unchanged and it will not
        // subscribe. That is why subscribeToSocket is called explicitly. Forcing the overview
        // makes the first map appear even when the state has not changed.
        scheduleRefresh(0)
        updateTrip(getTrip(), true)
        subscribeToSocket()
    }

    fun onProfileClicked(something: String?) {
        // Reacts only to the view-profile label. If the trip has no driver, nothing is emitted.
        if (viewProfileLabel == something) {
            driver.value = getTrip().driver ?: return
        }
    }

    fun updateDriverPosition(driverPosition: LocationUpdate) {
        this.driverPosition = driverPosition
        driverLocation.value = driverPosition
    }

    fun updateTrip(trip: Trip, forceMapOverview: Boolean = false) {
        val oldTrip = this.trip
        // Both flags are evaluated before the property is replaced. The id check is false on the
        // first update because oldTrip is null. The state check is true on the first update unless
        // the new state is WAITING, and any change into WAITING never counts.
        val tripIdChanged = oldTrip != null && trip.id != oldTrip.id
        val tripStateChanged = trip.state != oldTrip?.state && trip.state != TripState.WAITING
        this.trip = trip

        val json = trip.toJson2()
        // Persisted so getTrip can rebuild the trip after the view model is recreated.
        handle.set(TRIP, json)
        viewModelScope.launch { repo.storeTrip(trip) }

        mapCenter = rideMapper.getWaypointLatLng(trip)
        title.value = rideMapper.getBannerText(trip)
        rideStatus.value = statusMapper.buildRideStatus(trip)
        if (tripIdChanged) {
            subscribeToSocket()
        }

        if (tripStateChanged || forceMapOverview || tripIdChanged) {
            // By this point getTrip returns the trip just stored.
            rideMapper.buildMapOverview(getTrip())?.let {
                mapOverview.value = it
            }
        }

        // A completed trip ends both the status polling and the socket.
        if (trip.state == TripState.COMPLETE) {
            unsubscribeFromSocket()
        }
    }

    val tripId: Int?
        get() = getTrip().id
    val tripUuid: String?
        get() = getTrip().uuid

    private var eventLogCount = 0
    private val socketListener: SocketListener<LocationEvent> = object : SocketListener<LocationEvent> {
        override fun onClosed(url: String, code: Int, reason: String) {
            AppLog.logDebug("Socket closed: $reason")
            // Each close while tracking is active posts a reconnect 5 s later, so repeated closes
            // keep retrying.
            if (socketActive) {
                // reconnect after a short delay
                handler?.postDelayed({
                    socketSubscription?.connect2()
                }, 5000L)
            }
        }

        override fun onMessage(url: String, event: LocationEvent) {
            // Only the first update in an event is used. It is posted to the main thread and
            // dropped once the handler is null.
            event?.data?.firstOrNull()?.let { update ->
                handler?.post { updateDriverPosition(update) }
            }
            onSocketEvent(event)
        }

        override fun getEventClass(): Class<LocationEvent> {
            return LocationEvent::class.java
        }

    }

    // logs a limited number of obfuscated location events
    private fun onSocketEvent(event: LocationEvent?) {
        val firstLocation = event?.data?.firstOrNull()
        if ((event == null || !event.isObfuscated())
            && (firstLocation == null || !firstLocation.isObfuscated())
        ) {
            return
        }
        // The counter advances only for flagged events, so at most 20 of them are logged.
        if (eventLogCount++ < 20) {
            AppLog.logDebug("trip ID = $tripId")
            AppLog.logError("Location events are obfuscated!")
        }
    }


    override fun onCleared() {
        unsubscribeFromSocket()
        super.onCleared()
    }

    /**
     * Attached only to the poll coroutine. It keeps the loop alive by rescheduling and shows the
     * failure message as a toast.
     */
    private class ErrorHandler(private val viewModel: ElnoViaViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.scheduleRefresh()
            viewModel.toast.value = exception.displayMessage(viewModel.getApplication())
        }
    }
}
