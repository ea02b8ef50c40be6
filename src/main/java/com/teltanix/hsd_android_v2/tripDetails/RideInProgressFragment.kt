/*
 * Tracks a trip that is under way: it keeps the driver's marker, the map overview, a status banner
 * and the call buttons current, and it handles call, text and feedback actions. Driver positions
 * arrive from two sources, a socket subscription and a status request every 30 seconds. Both feed
 * onLocationUpdate through the main-thread handler. setTrip starts the flow by drawing the
 * overview, fetching status at once and opening the subscription. The handler, trip, last update
 * and viewCreated flag are shared by these paths, and viewCreated guards every touch of the view
 * because socket and poll callbacks can outlive it.
 */
package com.teltanix.hsd_android_v2.tripDetails

import account.clientResource
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.ApiClient
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
import com.google.android.gms.maps.model.LatLng
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.databinding.FragmentRideInProgressBinding
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.rating.view.RatingActivity
import com.teltanix.hsd_android_v2.widget.RideMessageViewDrawer
import contact.CallDriverDialog
import contact.ContactListener
import contact.ContactUser
import contact.SupportListener
import app.extensions.orZero
import defaults.toDouble
import dialog.ContactDialogBuilder
import dialog.ContactDialogParams
import emergency.isEmergencyContactFor
import extensions.cameraUpdate
import extensions.errorToast
import extensions.getErrorMessage
import extensions.lazyString
import extensions.toast
import helpers.ContextDrawables
import helpers.firstWaypoint
import helpers.isDriver
import helpers.isEmergency
import helpers.isWaiting
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import serialization.JsonSerializer
import socket.SocketListener
import socket.SocketSubscription
import startup.ToastUtils
import storage.saveTrip
import subscription.SubscriptionFactory
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.events.data.LocationEvent
import us.cylevik.client.events.data.LocationUpdate
import us.cylevik.client.request.noShow.CommunicationAttemptRequest
import us.cylevik.client.request.noShow.CommunicationSource
import us.cylevik.client.response.TripStatusResponse
import us.cylevik.common.map.MapOverview
import us.cylevik.common.map.MapOverviewBuilder
import us.cylevik.common.map.MapOverviewParams
import util.log
import util.logDebug
import util.logError
import util.session
import viewbinding.viewBinding

/**
 * Acts as the listener for the in-ride message view, the contact dialogs and the support actions.
 * The host sets the trip through setTrip and updateTripState.
 */
class RideInProgressFragment : Fragment(), RideMessageViewDrawer.TripActionListener, ContactListener, SupportListener {

    /**
     * Current trip, replaced by setTrip and updateTripState. While it is null, pollRunnable
     * returns without fetching or rescheduling.
     */
    private var trip: Trip? = null
    /**
     * Most recent driver position, replayed after each overview redraw so the marker is restored.
     */
    private var lastUpdate: LocationUpdate? = null
    /**
     * Server createdAt of the last update. pollRunnable compares it with the device clock to skip
     * fetches while socket data is fresh.
     */
    private var lastUpdateTime: DateTime? = null

    /**
     * Created in onCreate and cleared in onDestroy. Every post goes through handler?., so work
     * queued after destroy is dropped.
     */
    private var handler: Handler? = null

    private val binding by viewBinding(FragmentRideInProgressBinding::bind)
    private val viewProfileLabel by lazyString(R.string.view_profile)
    /**
     * At most one live subscription. A new one is made only when this is null or closed.
     */
    private var subscription: SocketSubscription<LocationEvent>? = null
    /**
     * Passed to setMapOverview as false on the first overview and true on every later one.
     */
    private var overviewShown = false
    /**
     * True between onViewCreated and onDestroyView. Every binding access checks it.
     */
    private var viewCreated = false
    /**
     * Read from the coroutine exception handler and the runnables. setPolling compares against it
     * so a poll is never queued twice.
     */
    @Volatile
    private var polling = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ToastUtils.init(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler must exist before setPolling, which queues the first poll 30 seconds from
        // now.
        handler = Handler()
        setPolling(true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_ride_in_progress, container, false)

    override fun onDestroy() {
        // Stops the socket, then polling. removeCallbacks must run before handler is nulled, or a
        // queued poll could still fire.
        subscription?.close()
        polling = false
        handler?.removeCallbacks(pollRunnable)
        handler = null

        super.onDestroy()
    }

    override fun onDestroyView() {
        // Socket and poll callbacks may still arrive after the view is gone; this flag makes them
        // skip the binding.
        viewCreated = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            viewCreated = true
            callButtons.setListener(this@RideInProgressFragment)

            with(map) {
                init(zoomEnabled = false)
                // A marker titled with the view-profile label opens DriverBioActivity with the
                // serialized driver, but only when the trip has a driver. With no activity the
                // listener returns and the info window stays open. Every other tap just hides the
                // window.
                setInfoClickListener(OnInfoWindowClickListener { marker ->
                    if (marker == null) return@OnInfoWindowClickListener

                    if (viewProfileLabel == marker.title && trip?.driver != null) {
                        lifecycleActivity?.let {
                            val intent = Intent(it, DriverBioActivity::class.java)
                            JsonSerializer.putExtra(intent, "com.teltanix.hsd_android_v2.tripDetails.DriverBioActivity.extras.driver", trip?.driver)
                            it.startActivity(intent)
                        } ?: return@OnInfoWindowClickListener
                    }

                    marker.hideInfoWindow()
                })
            }
        }
    }

    private fun subscribeToCoordinates() {
        // Does nothing without a session.
        val session = session(context)
        session?.let {
            val te = trip
            // A missing or emergency trip clears the map.
            if ((te === null || te.isEmergency()) && viewCreated) binding.map.clear()

            // The trip id check plus the closed check mean repeated setTrip calls reuse the open
            // socket instead of stacking new ones.
            if (trip?.id !== null && (subscription === null || subscription!!.isClosed)) {
                subscription = SubscriptionFactory.create(
                        it.authToken,
                        it.authEmail,
                        it.userType,
                        trip?.id.orZero(),
                        socketListener
                ).apply { subscribe() }
            }

            if (viewCreated) {
                binding.callButtons.set(trip)
            }
        }
    }

    private fun showUnableToCall(name: String?, number: String?) {
        if (number != null) {
            val displayMessage = getString(R.string.unable_to_call_not_installed, name, number)
            ContactDialogBuilder(requireActivity())
                    .show(ContactDialogParams(getString(R.string.oops), getString(R.string.ok), displayMessage))
                    .show()
        }
    }

    /**
     * Only the first LocationUpdate in an event is used. It is posted to the handler so the map
     * work runs on the thread that created it in onCreate.
     */
    private val socketListener = object : SocketListener<LocationEvent> {
        override fun eventType() = LocationEvent::class.java

        override fun onMessage(url: String, event: LocationEvent?) {
            val update = event?.data?.firstOrNull()

            if (update != null) handler?.post { onLocationUpdate(update) }
            else
                logDebug("onMessageReceived; LocationEvent has no data!")
        }

        override fun onClosed(url: String, code: Int, reason: String) {
            log("Websocket closed; $reason")
            // A close triggers a delayed resubscribe attempt.
            scheduleSubscriber(url)
        }
    }

    private fun scheduleSubscriber(url: String?) {
        // Resubscribes the same subscription object after 5 seconds, only if the closed URL is its
        // topic. Closes from other topics are ignored.
        if (subscription != null && subscription?.topic() == url) {
            handler?.postDelayed({ subscription?.subscribe() }, 5_000L)
            log(String.format("Scheduling new subscriber for topic coordinates; %s", url))
        }
    }

    private fun updateBanner() {
        // Picks the banner text. A waiting trip shows the in-progress text, COMPLETE shows the
        // complete text, and anything else shows an empty string. Emergency contacts get the
        // monitoring title appended, so an empty banner becomes ", " plus that title. A null state
        // falls back to IN_PROGRESS.
        if (isAdded && viewCreated) {
            val isEmergencyContact = trip?.userIsEmergencyContact() == true
            val state = trip?.state ?: TripState.IN_PROGRESS
            val banner = when {
                trip.isWaiting() -> getString(R.string.ride_in_progress_banner)
                state == TripState.COMPLETE -> getString(R.string.ride_in_progress_complete_banner)
                else -> ""
            }
            val message = if (isEmergencyContact) banner + ", " + getString(R.string.monitoring_ride_title) else banner

            binding.rideInProgressBannerBarView.text = message
        }
    }

    // region Socket updates ...

    private fun onLocationUpdate(update: LocationUpdate?) {
        // Moves the marker before recording the time, so lastUpdateTime reflects only updates that
        // reached the map code.
        if (update != null) {
            lastUpdate = update
            updateMapLocation(update)
            updateTripState(trip)
            lastUpdateTime = update.createdAt
        }
    }

    private fun updateMapLocation(update: LocationUpdate?) {
        // Places the driver marker with its bearing. The camera then moves to the trip's first
        // waypoint, not to the driver.
        if (viewCreated) {
            with(binding) {
                if (update != null && map != null) {
                    val coordinates = LatLng(update.lat, update.lng)
                    // The title must equal viewProfileLabel for the info-window listener to open
                    // the driver bio.
                    map?.setMarker(coordinates, update.bearing, viewProfileLabel ?: "")
                    getTripLocation(trip)?.let {
                        map?.moveCamera(it.cameraUpdate(), true)
                    }
                }
            }
        }
    }

    // region Status updates ...

    fun setPolling(poll: Boolean) {
        // Acts only on a real change. Removing before posting keeps at most one poll queued, and
        // turning polling off only cancels it.
        if (poll != polling) {
            polling = poll
            handler?.removeCallbacks(pollRunnable)
            if (poll) handler?.postDelayed(pollRunnable, 30_000)
        }
    }

    private fun retrieveStatusUpdateForTrip(trip: Trip?) {
        // Needs an attached activity and a trip id; otherwise nothing is requested and no poll is
        // rescheduled.
        val activity = lifecycleActivity ?: return
        if (trip?.id != null) {
            val tripId = trip.id!!
            // After a failed request this re-queues the poll, so polling survives errors, and
            // shows the error as a toast.
            val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                if (polling) {
                    handler?.removeCallbacks(pollRunnable)
                    handler?.postDelayed(pollRunnable, 30_000)
                }

                context?.let {
                    errorToast(it, getErrorMessage(exception, context))
                }
            }
            lifecycleScope.launch(exceptionHandler) {
                ApiClient.service(activity)?.client()?.let { client ->
                    client.getStatus(tripId)?.let { result ->
                        val response = result.body<TripStatusResponse>()

                        val status = response?.status
                        if (status?.lastKnownCoordinate != null) {
                            // The position is applied on the handler thread. The passed-in trip is
                            // saved only while the fragment is attached.
                            handler?.post { onLocationUpdate(status.lastKnownCoordinate) }
                            if (isAdded) saveTrip(activity).update(trip)
                        }

                        // Re-queues the next poll 30 seconds after this response. It is reached
                        // only when both the client and getStatus return non-null.
                        if (polling) {
                            handler?.removeCallbacks(pollRunnable)
                            handler?.postDelayed(pollRunnable, 30_000)
                        }
                    }
                }
            }
        }
    }

    private val pollRunnable: Runnable = Runnable {
        // A null trip ends the poll chain until setPolling queues it again.
        if (trip == null) return@Runnable

        // Skip polling while the last socket update is still recent
        if (lastUpdateTime != null) {
            // If the last socket update came 10 s ago, delta is 10,000 and the fetch is deferred
            // another 30 s. At 40 s the status is fetched, and the fetch reschedules itself.
            val delta = System.currentTimeMillis() - lastUpdateTime?.millis.orZero()
            if (delta < 30_000) {
                if (polling) handler?.postDelayed(pollRunnable, 30_000)
                return@Runnable
            }
        }

        retrieveStatusUpdateForTrip(trip)
    }

    fun setTrip(value: Trip?) {
        // A non-null trip is drawn, fetched at once and subscribed. Null closes any open socket.
        if (value != null) {
            trip = value
            updateMapOverview(value)
            retrieveStatusUpdateForTrip(value)
            subscribeToCoordinates()
        } else {
            if (subscription != null && !subscription!!.isClosed) subscription?.close()
            trip = null
        }

        // The banner refreshes in both cases.
        updateBanner()
    }

    fun updateTripState(value: Trip?) {
        if (value === null) return

        if (trip !== null && trip!!.state != value.state && viewCreated) {
            // Assigned before updateBanner, which reads trip.
            trip = value

            // A WAITING state keeps the current overview.
            if (value.state !== TripState.WAITING) {
                updateMapOverview(value)
            }
            updateBanner()

            // A CANCELED state leaves the call buttons as they were.
            if (value.state !== TripState.CANCELED) {
                binding.callButtons.set(value)
            }
        }
        trip = value
    }

    // endregion

    private fun updateMapOverview(trip: Trip?) {
        // Nothing happens when the trip has no located first waypoint.
        buildOverview(trip)?.let { overview ->
            if (viewCreated) {
                with(binding) {
                    map?.let {
                        it.setMapOverview(overview, overviewShown, true)
                        overviewShown = true
                        // Restores the last known driver marker and camera after the overview is
                        // applied.
                        updateMapLocation(lastUpdate)
                    }
                }
            }
        }
    }

    fun buildOverview(trip: Trip?): MapOverview? {
        // Builds a one-point overview from the first waypoint's location, with the other
        // parameters null.
        return getTripLocation(trip)?.let { location ->
            MapOverviewBuilder.build(MapOverviewParams(null, listOf(location), null))
        }
    }

    // endregion

    fun getTripLocation(trip: Trip?): LatLng? {
        // Returns null when there is no first waypoint or it has no location.
        return firstWaypoint(trip)?.let {
            if (it.location != null) {
                val location = it.location
                LatLng(location?.lat.toDouble(), location?.lng.toDouble())
            } else null
        }
    }

    // region Session menu options ...

    override fun onCallDriverRequested(trip: Trip?) {
        // Needs an attached activity and a trip id. This fragment receives both the cancel and
        // confirm callbacks.
        val activity = lifecycleActivity ?: return

        if (trip?.id != null)
            CallDriverDialog(activity, trip.id!!)
                    .onCancel(this)
                    .onConfirm(this)
                    .show()
    }

    override fun callSupport() {
        val number = context?.getString(R.string.support_number_call)
        // The unable-to-call dialog appears only when canCall returns false.
        if (!ContextDrawables.canCall(lifecycleActivity, number)) {
            showUnableToCall(getString(R.string.support), number)
        }
    }

    override fun contactSupport() {
        val number = context?.getString(R.string.support_number_text)
        val name = context?.getString(R.string.support)
        ContextDrawables.sms(lifecycleActivity, name, number)
    }

    override fun onFeedbackRequested(trip: Trip?) {
        trip?.let {
            // Keeps the emergency-contact flag if it is already set, or sets it from
            // isEmergencyContactFor.
            it.setUserIsEmergencyContact(it.userIsEmergencyContact() || isEmergencyContactFor(it.id))
        }

        // Drivers get RatingActivity with the trip as JSON. Everyone else is offered a feedback
        // email.
        if (isDriver(clientResource(context)?.id, trip)) {
            val intent = Intent(lifecycleActivity, RatingActivity::class.java)
            intent.putExtra("RatingActivity.extra_trip", JsonSerializer.gson().toJson(trip))

            lifecycleActivity?.startActivityForResult(intent, 114)
        } else {
            try {
                val to = getString(R.string.support_email)
                // For example, driver X and slug 42 give "Carpool feedback on X – 42". Missing
                // parts become empty strings.
                val subject = String.format("Carpool feedback on %s – %s", trip?.driver?.displayName ?: "", trip?.slug
                ?: "")
                val body = ""

                val sendIntent = Intent(Intent.ACTION_SENDTO)

                // Subject and body are URI-encoded so spaces and ampersands survive in the mailto
                // query.
                val data = Uri.parse("mailto:$to?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body))

                sendIntent.data = data
                val activity = lifecycleActivity

                val packageManager = activity?.packageManager
                val list = packageManager?.queryIntentActivities(sendIntent, 0)
                // A null package manager counts as zero handlers, which leads to the no-email
                // dialog.
                if (list?.size.orZero() > 0) {
                    startActivity(Intent.createChooser(sendIntent, "Send Feedback"))
                } else {
                    val builder = AlertDialog.Builder(lifecycleActivity)
                    builder.setMessage("Sorry, it looks like your phone is not set up to send email. Please email feedback to support@company.example.")
                    builder.setPositiveButton("OK", null)
                    builder.create().show()
                }

                // If the host activity is non-null but not a MainActivity, this cast throws, and
                // the catch block logs it and toasts instead.
                val activityMain = lifecycleActivity as MainActivity?
                activityMain?.showRating(trip)
            } catch (e: Exception) {
                logError(e, e.message)
                val ctx = context
                if (ctx != null) toast(ctx, "Please email feedback to support@company.example.")
            }
        }
    }

    // endregion

    override fun callUser(user: ContactUser) {
        // The attempt is reported whether or not calling is possible, before any dialog shows.
        val status = ContextDrawables.canCall(lifecycleActivity, user.phone())

        contactUserAttempted(user.id(), user.phone(), CommunicationSource.CALL)
        if (!status) showUnableToCall(user.name(), user.phone())
    }

    override fun textUser(user: ContactUser) {
        ContextDrawables.sms(lifecycleActivity, user.displayName(), user.phone())
        contactUserAttempted(user.id(), user.phone(), CommunicationSource.SMS)
    }

    private fun contactUserAttempted(userId: Int?, phone: String?, source: CommunicationSource) {
        // Skipped when there is no client id or trip id. A missing user id becomes 0 and a missing
        // phone becomes an empty string.
        val clientId = clientResource(context)?.id ?: return
        val tripId = trip?.id ?: return
        val request = CommunicationAttemptRequest(source, tripId, clientId, userId.orZero(), phone ?: "")

        lifecycleScope.launch {
            // runCatching discards any failure, so the report is fire-and-forget and never reaches
            // the user.
            runCatching {
                ApiClient.defaultService()?.client()?.sendCommunicationAttempt(request)
            }
        }
    }
}
