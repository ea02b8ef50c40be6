/*
 * Hosts the drawer and one content fragment at a time, which showFragment swaps into
 * MainContentView, and serves as MainPresenter's view. onCreate wires the toolbar and drawer and
 * registers for data-sync broadcasts, which refresh the drawer and the rides header, and for the
 * 401 broadcast, which signs out. On a fresh start it also opens the rides list and any first-run
 * screens. The presenter's active ride ids drive one events socket per ride, and incoming events
 * go back to the presenter, which calls the MainView methods. Sign-out goes through the presenter,
 * clears the session and restarts at the intro screen.
 */
package com.teltanix.hsd_android_v2.entryPoint.main.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.ActivityMainBinding
import app.core.AppPreferenceStore
import app.core.BranchDeepLinkHelper
import app.core.SessionUtility
import app.main.presenter.MainPresenter
import app.recent.RecentRequestTracker
import app.resources.AnimationPrefs
import app.resources.SettingsManager
import app.socket.SocketClient
import app.socket.SocketListener
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.ftueRidersLocations.view.AddRiderPromptActivity
import com.teltanix.hsd_android_v2.galreNo.flowContainer.GalreNoFlowActivity
import com.teltanix.hsd_android_v2.intro.IntroActivity
import com.teltanix.hsd_android_v2.myRides.view.MyRidesFragmentContainer
import com.teltanix.hsd_android_v2.rating.RateTripActivity
import com.teltanix.hsd_android_v2.test.TestActivity
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity
import com.teltanix.hsd_android_v2.widget.DrawerView
import com.teltanix.hsd_android_v2.widget.DrawerViewOption
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.Trip
import us.cylevik.client.events.EventsSubscriberClientFactory
import us.cylevik.client.events.data.ClientEvent
import us.cylevik.client.events.data.ClientEventData
import us.cylevik.client.gson.GsonExtras
import us.cylevik.client.util.StringCipher
import us.cylevik.common.terms.view.TermsOfUseActivity
import us.cylevik.common.view.dialog.SignOutDialogFragment

/** The main screen: a drawer and the host of the rides, profile, referral and help-center fragments. */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), MainView, DrawerView.OptionClickListener {

    private lateinit var binding: ActivityMainBinding
    /**
     * Attached once the views exist in onCreate and detached in onDestroy.
     */
    val presenter = MainPresenter()

    /**
     * Receives every DataSyncManager action in SYNC_ACTIONS; the rides header is refreshed only
     * when the rides container is the fragment shown.
     */
    private val syncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshDrawer()
            (currentFragment() as? MyRidesFragmentContainer)?.refreshHeaderViews()
        }
    }

    /** One events socket per active ride, by ride id. */
    private val eventClients = mutableMapOf<Int, SocketClient<ClientEvent>>()

    private val eventListener = object : SocketListener<ClientEvent> {
        override fun getEventClass() = ClientEvent::class.java
        // An event can carry several data entries or none; each is passed to the presenter in
        // order.
        override fun onMessage(url: String, event: ClientEvent) { event.data?.forEach { presenter.observeClientEvents(it) } }
        override fun onClosed(url: String, code: Int, reason: String) {}
    }

    private val unauthorizedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = signOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mainToolbar)
        binding.mainToolbar.setNavigationOnClickListener { binding.mainDrawerLayout.openDrawer(GravityCompat.START) }
        binding.mainDrawerView.setOnDrawerOptionClickedListener(this)
        // The sign-out dialog reports its choice as a fragment result; only the action_sign_out
        // value signs out, and any other result is ignored.
        supportFragmentManager.setFragmentResultListener("SignOutDialogFragment_sign_out", this) { _, result ->
            if (result.getString("action") == "action_sign_out") signOut()
        }
        binding.mainDrawerView.findViewById<View>(R.id.test_menu_view).setOnLongClickListener {
            startActivity(Intent(this, TestActivity::class.java))
            true
        }
        // Opens the app URL from settings in a viewer; when no URL is set, the click does nothing.
        binding.update_button.setOnClickListener {
            SettingsManager.getInstance().appUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        // The drawer shows stored values before any sync broadcast comes in.
        refreshDrawer()
        presenter.attachView(this)
        // A non-null trip from the presenter opens the rating screen, and showRating keeps the
        // same ride from opening it twice.
        presenter.trip.observe(this) { trip -> trip?.let { showRating(it) } }
        // Each new list of active ride ids reconciles the open sockets through subscribeToTrips.
        presenter.observeActiveTripIds(this).observe(this) { ids -> subscribeToTrips(ids) }

        val filter = IntentFilter()
        // Each short name becomes a full action, for example accountSynced becomes
        // com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.accountSynced.
        SYNC_ACTIONS.forEach { filter.addAction("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.$it") }
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, filter)
        // Registered as not exported, so broadcasts from other apps cannot reach the sign-out
        // receiver.
        ContextCompat.registerReceiver(this, unauthorizedReceiver, IntentFilter("RestService.unauthorized_401"), ContextCompat.RECEIVER_NOT_EXPORTED)

        // The first-start screens open only on a fresh creation; after a restore the fragment
        // manager already holds the content fragment and these screens are not opened again.
        if (savedInstanceState == null) {
            showFragment(MyRidesFragmentContainer::class.java.name, null)
            // The deep link is opened after the rides list is in place, so a link that resolves to
            // a fragment replaces it.
            if (intent.getBooleanExtra("$EXTRAS.hasDeeplink", false)) {
                openDeepLink(intent.getStringExtra("$EXTRAS.deepLinkPath"))
            }
            if (intent.getBooleanExtra("com.teltanix.hsd_android_v2.mvp.ftue_riders_locations.view.AddRiderPromptActivity.showPrompt", false)) {
                // Request code 125 is not handled in onActivityResult, which acts only on 121 and
                // 114, so the prompt's result is ignored here.
                startActivityForResult(Intent(this, AddRiderPromptActivity::class.java), 125)
            }
            val terms = AnimationPrefs.loadTermsOfUse(this)
            val organizer = getOrganizer()
            // The terms screen opens only when terms are stored, not yet accepted, and an
            // organizer is known; a missing organizer id is sent as 0.
            if (terms != null && terms.acceptedAt == null && organizer != null) {
                startActivity(TermsOfUseActivity.createIntent(this, TermsOfUseActivity.UiModel(terms.url, terms.version, organizer.slug.orEmpty(), organizer.id ?: 0)))
            }
            // The flow shows the first invitation; one put off ("ask later") waits its 15 minutes.
            val invitation = SettingsManager.getInstance().getCaregiverInvitations()?.firstOrNull()
            if (invitation != null && !RecentRequestTracker.isRecentlyTracked(this, invitation.uuid.orEmpty())) {
                startActivity(GalreNoFlowActivity.createIntent(this))
            }
        }
        // These run on every creation, fresh or restored.
        presenter.refreshIfNeeded(this)
        presenter.initCompletedRideObserver(this)
        presenter.checkForAppUpdate()
    }

    /** Back in front (e.g. from the test menu's forced update), the overlay follows the update state. */
    override fun onResume() {
        super.onResume()
        onDataChanged()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver)
        unregisterReceiver(unauthorizedReceiver)
        // Every ride socket is closed and the map emptied, so no socket outlives the activity.
        eventClients.values.forEach { it.disconnect() }
        eventClients.clear()
        presenter.detachView()
        super.onDestroy()
    }

    /** Opens a socket for each ride that became active and closes those of rides that left the list. */
    private fun subscribeToTrips(ids: List<Int>) {
        (eventClients.keys - ids.toSet()).forEach { eventClients.remove(it)?.disconnect() }
        // Sockets of rides that left the list are already closed above; without a stored session
        // no new socket opens.
        val session = StringCipher.loadSession(this) ?: return
        // Only ids without a socket get one, so a repeated list opens nothing new. For example,
        // with {4, 7} open and a new list of [7, 9], ride 4 is closed, 7 is kept and 9 is
        // connected.
        ids.filterNot { it in eventClients }.forEach { id ->
            eventClients[id] = EventsSubscriberClientFactory.getClientEventSubscriberClient(
                session.getAuthToken(), session.getAuthEmail(), session.getUserType(), id, eventListener
            ).also { it.connect2() }
        }
    }

    private fun openDeepLink(path: String?) {
        // The target is either a fragment to show here, an intent to start (with a request code
        // when a result is wanted), or nothing.
        val target = BranchDeepLinkHelper.resolveNavigation(path, this)
        val targetIntent = target.intent
        when {
            target.fragmentClassName != null -> showFragment(target.fragmentClassName, target.args)
            // A link that resolves to this screen is already handled by being here.
            targetIntent == null || targetIntent.component?.className == javaClass.name -> Unit
            target.requestCode != null -> startActivityForResult(targetIntent, target.requestCode)
            else -> startActivity(targetIntent)
        }
    }

    private fun showFragment(className: String, args: Bundle?) {
        // Creating the fragment through the fragment factory by class name lets drawer options and
        // deep links name fragments as strings.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
        fragment.arguments = args
        // commitNow applies the replacement at once, so currentFragment returns the new fragment
        // right after this call.
        supportFragmentManager.beginTransaction().replace(R.id.MainContentView, fragment).commitNow()
    }

    private fun currentFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.MainContentView)

    private fun refreshDrawer() {
        // The fare estimator option shows only when a non-blank URL is stored.
        binding.mainDrawerView.setFareEstimatorVisible(!AppPreferenceStore.getFareEstimatorUrl(this).isNullOrBlank())
        binding.mainDrawerView.setFreeRideCount(AnimationPrefs.getFreeRideCount(this))
    }

    override fun onOptionClicked(option: DrawerViewOption) {
        binding.mainDrawerLayout.closeDrawer(GravityCompat.START)
        // Options that map to a URL fall through to the viewer below, while sign-out and fragment
        // options return early; an option with no fragment class does nothing.
        val url = when (option.optionName) {
            "fareEstimator" -> AppPreferenceStore.getFareEstimatorUrl(this)
            "cpuc" -> getString(R.string.main_cpuc_url)
            "terms_of_use" -> getString(R.string.main_terms_url)
            "privacy_policy" -> getString(R.string.main_privacy_url)
            "signOut" -> return SignOutDialogFragment().show(supportFragmentManager, "SignOutDialogFragment")
            else -> return option.fragmentClassName?.let { showFragment(it, null) } ?: Unit
        }
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun signOut() {
        // Clearing local data and restarting at the intro screen happen in the presenter's
        // callback, after the session is destroyed; the new-task and clear-task flags drop every
        // activity of the task.
        presenter.destroySession {
            SessionUtility.clearSessionData(applicationContext, CoroutineScope(Dispatchers.IO))
            startActivity(Intent(this, IntroActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
    }

    fun onAccountUnavailable() = signOut()

    fun setNavigationVisible(visible: Boolean) {
        // Hiding navigation both locks the drawer closed and removes the toolbar's menu icon.
        binding.mainDrawerLayout.setDrawerLockMode(if (visible) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.mainToolbar.navigationIcon = if (visible) ContextCompat.getDrawable(this, R.drawable.main_ic_menu) else null
    }

    fun setWaitListMode(waitListMode: Boolean) {
        binding.creditsBadgeView.isVisible = !waitListMode
    }

    fun showTrip(trip: Trip?) {
        trip ?: return
        // Request code 121 comes back to onActivityResult, where a RESULT_OK with a trip updates
        // the rides container.
        startActivityForResult(TripDetailsAndTripTrackingActivity.createTripIntent(this, trip), 121)
    }

    /** The ride whose rating screen was opened: it opens once, though close state events each refetch the ride complete. */
    private var ratingTripId: Int? = null

    fun showRating(trip: Trip?) {
        // The id check keeps repeated completion events for one ride from opening a second rating
        // screen; a different ride replaces the stored id.
        if (trip == null || trip.id == ratingTripId) return
        ratingTripId = trip.id
        startActivityForResult(RateTripActivity.createIntent(this, trip), 114)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are used; the trip extra from the trip or rating screen goes to
        // the rides container when it is the fragment shown.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 121 || requestCode == 114) {
            (currentFragment() as? MyRidesFragmentContainer)?.onTripStateChanged(GsonExtras.getExtraFromIntent(data, "extraTrip", Trip::class.java))
        }
    }

    override fun getOrganizer(): Organizer? = AppPreferenceStore.getOrganizer(this)

    override fun setLoading(loading: Boolean) {
        binding.mainDrawerLayout.setDrawerLockMode(if (loading) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun onDataChanged() {
        // The force-update overlay follows the settings flag each time data changes or the screen
        // resumes.
        binding.forceUpdateView.isVisible = SettingsManager.getInstance().requiresAppUpdate()
    }

    override fun getScreenTitle(): String? = supportActionBar?.title?.toString()

    override fun post(action: Runnable) {
        binding.root.post(action)
    }

    override fun showTripDetails(trip: Trip) {
        (currentFragment() as? MyRidesFragmentContainer)?.onTripStateChanged(trip)
    }

    override fun showTripEvent(trip: Trip, event: ClientEventData) {
        // A trip without an id is sent with tripId -1; receivers of LOCATION_UPDATE get the id and
        // the whole trip as JSON under extraTrip.
        val update = Intent(LOCATION_UPDATE).putExtra("tripId", trip.id ?: -1)
        GsonExtras.putJsonExtra(update, "extraTrip", trip)
        LocalBroadcastManager.getInstance(this).sendBroadcast(update)
    }

    override fun showTripOptions(trip: Trip) {
        // Rating is offered only when the presenter allows it for this trip and the current
        // organizer id.
        if (presenter.canRateTrip(trip, getOrganizer()?.id)) showRating(trip)
    }

    companion object {
        private const val EXTRAS = "com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity.extras"
        const val LOCATION_UPDATE = "com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity.intent.location_update"
        /**
         * The DataSyncManager actions the drawer follows; onCreate prefixes each one with the
         * DataSyncManager intent namespace.
         */
        private val SYNC_ACTIONS = listOf(
            "accountSynced", "userSynced", "passengersSynced", "locationsSynced", "orgSettingsSynced",
            "touSynced", "caregiverInvitesSynced", "cardsSynced", "availabilityStatusSynced"
        )
    }
}
