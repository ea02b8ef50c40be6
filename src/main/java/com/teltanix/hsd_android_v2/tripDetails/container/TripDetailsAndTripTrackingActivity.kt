/*
 * Shows a single trip and swaps the fragment container between a live tracking map, an editable
 * ride-details view and a completed-ride view, according to the trip's state. The trip comes from
 * saved state, from a JSON extra in the intent, or from a uuid fetched by the view model, whose
 * tripResult observer passes it to applyTrip. Local location-update broadcasts replace the view
 * model's current trip and refresh or switch the fragments. Fragment commits are posted through
 * handler, or parked in pendingAction while state is saved and posted from onPostResume. The menu
 * item's title decides whether a tap edits the ride, contacts the driver or toggles between map
 * and info.
 */
package com.teltanix.hsd_android_v2.tripDetails.container

import us.cylevik.common.mvvm.BaseMvvmActivity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.ActivityTripDetailsBinding
import contacts.Contact
import contacts.ContactListener
import contacts.SupportListener
import dialog.AlertDialogBuilder
import dialog.AlertDialogData
import dialog.AlertDialogListener
import extensions.TripParcels
import app.location2.ActionBarUtils
import app.location2.BookingDates
import app.location2.PhoneIntents
import app.location2.isActiveTrip
import app.tripdetails.RideCancelState
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.rating.RateTripActivity
import com.teltanix.hsd_android_v2.tripDetails.contact.ContactDialog
import com.teltanix.hsd_android_v2.tripDetails.details.RideDetailsFragment
import com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.CompletedRideDetailsFragment
import com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaFragment
import dagger.hilt.android.AndroidEntryPoint
import app.map.FragmentFactory
import app.map.getItemOrNull
import app.map.lazyString
import app.map.setVisible
import app.map.showShortToastRes
import app.map.unregisterReceiverSafely
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.gson.GsonExtras
import us.cylevik.common.mvvm.BaseMvvmFragment

@AndroidEntryPoint
class TripDetailsAndTripTrackingActivity : Hilt_TripDetailsAndTripTrackingActivity<TripDetailsContainerViewModel>(), ContactListener, SupportListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, uuid: String): Intent = Intent(context, TripDetailsAndTripTrackingActivity::class.java).also { it.putExtra("uuid", uuid) }

        /**
         * The trip travels as JSON under "extraTrip", which onCreate reads back with GsonExtras
         * and applies directly.
         */
        fun createTripIntent(context: Context, trip: Trip): Intent = Intent(context, TripDetailsAndTripTrackingActivity::class.java).also { it.putExtra("extraTrip", TripParcels.toJson(trip)) }
    }

    /**
     * True while the tracking fragment is shown or about to be committed; toggleFragment flips it
     * and updateFragments clears it for non-active trips.
     */
    private var isTrackingShown = false

    /**
     * Set only in onCreateOptionsMenu, so it stays null until a menu is built for a trip that is
     * neither complete nor canceled; while null, updateMenuItem and toggleFragment do nothing.
     */
    private var toggleMenuItem: MenuItem? = null
    private var resultIntent: Intent? = null
    private var handler: Handler? = null
    /**
     * Holds only the latest deferred fragment action, so a newer one overwrites an older one still
     * waiting for onPostResume.
     */
    private var pendingAction: Runnable? = null

    private val binding: ActivityTripDetailsBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityTripDetailsBinding.inflate(layoutInflater) }

    /**
     * -1 means no toggle has happened yet, so the first toggle is never throttled.
     */
    private var lastToggleTime = -1L

    private val infoLabel by lazyString(R.string.info)

    private val mapLabel by lazyString(R.string.map)

    private val editLabel by lazyString(R.string.edit)

    private val contactDriverLabel by lazyString(R.string.contact_driver)

    private val locationUpdateFilter = IntentFilter("com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity.intent.location_update")

    /**
     * Registered through LocalBroadcastManager in onCreate, so only broadcasts sent within this
     * process reach it.
     */
    private val locationUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity.intent.location_update" != intent.action) {
                return
            }

            val data = intent.extras
            val tripId = data?.getInt("tripId", -1)

            val currentTrip = viewModel.currentTrip
            // Updates for any trip other than the one on screen are ignored.
            if (currentTrip?.id != tripId) {
                return
            }

            // A broadcast without a trip extra is dropped.
            val updatedTrip = GsonExtras.getExtraFromBundle(data, "extraTrip", Trip::class.java) ?: return
            // On cancellation the current trip is left unreplaced; the toast is posted to the main
            // looper, and the screen closes only when viewModel.isActive is false.
            if (updatedTrip.state == TripState.CANCELED) {
                Handler(Looper.getMainLooper()).post {
                    context.showShortToastRes(R.string.ride_canceled)
                }

                if (!viewModel.isActive) {
                    finish()
                }
                return
            }

            val fragment = findElnoViaFragment()
            // The previous state is read before the trip is overwritten so that the transition can
            // be detected.
            val initialState = viewModel.currentTrip?.state
            viewModel.currentTrip = updatedTrip

            // Example: no tracking fragment yet, previous state CHECKED_IN and an update that is
            // active; tracking is shown and the method returns, skipping the completion check and
            // showTrip below.
            if (fragment == null && updatedTrip.isActiveTrip() &&
                (initialState == TripState.CHECKED_IN || initialState == TripState.CLAIMED)) {
                showTracking()
                return
            }

            // On completion the rating screen opens after 1000 ms, and the receiver unregisters
            // itself so later broadcasts cannot start it again; the showTrip call below still runs
            // for this update.
            if (viewModel.currentTrip?.state == TripState.COMPLETE) {
                binding.toolbar.postDelayed({ startRateActivity() }, 1000)
                this@TripDetailsAndTripTrackingActivity.unregisterReceiverSafely(this)
            }

            findElnoViaFragment()?.showTrip(updatedTrip)
        }
    }

    private fun showContactDialog() {
        // Without a current trip uuid no dialog can be built.
        val tripId = viewModel.currentTrip?.uuid ?: return

        // Reusing the dialog found under the tag, together with the isAdded check, stops a second
        // tap from showing it twice.
        val contactDialog = supportFragmentManager.findFragmentByTag("ContactDialog") as? ContactDialog ?: ContactDialog.newInstance(tripId)
        if (contactDialog.isAdded) {
            return
        }

        contactDialog
            .setContactListener(this)
            .setSupportListener(this)
            .show(supportFragmentManager, "ContactDialog")
    }

    /**
     * Any dismissal of the alert closes the activity.
     */
    private fun showAlert(alertDialogData: AlertDialogData) {
        AlertDialogBuilder(this)
            .setData(alertDialogData)
            .setListener(object : AlertDialogListener {
                override fun onDismiss() {
                    this@TripDetailsAndTripTrackingActivity.finish()
                }
            })
            .show()
    }

    /**
     * Fragments are looked up by their fully qualified class name as tag.
     */
    private fun findRideDetailsFragment(): RideDetailsFragment? {
        val detailsFragmentTag = RideDetailsFragment::class.java.name
        return supportFragmentManager.findFragmentByTag(detailsFragmentTag) as? RideDetailsFragment
    }

    private fun findElnoViaFragment(): ElnoViaFragment? {
        val trackingFragmentTag = ElnoViaFragment::class.java.name
        return supportFragmentManager.findFragmentByTag(trackingFragmentTag) as? ElnoViaFragment
    }

    /**
     * Called from onCreate, onRestoreInstanceState and the tripResult observer; it sets the title
     * and menu at once, while the fragment change may wait.
     */
    private fun applyTrip(trip: Trip?) {
        scheduleReminder(trip)
        // The menu follows the trip, which may have arrived after the menu was first built.
        invalidateOptionsMenu()

        // Fragment changes are deferred until onPostResume once the state has been saved.
        val action = Runnable { updateFragments(trip) }
        if (supportFragmentManager.isStateSaved) {
            pendingAction = action
        } else {
            handler?.post(action)
        }
    }

    /**
     * Active trips go to tracking, COMPLETE trips to the completed view, and every other case,
     * including a null trip, to the details view.
     */
    private fun updateFragments(trip: Trip?) {
        if (trip.isActiveTrip()) {
            showTracking()
        } else {
            isTrackingShown = false

            if (trip?.state == TripState.COMPLETE) {
                val completedFragmentTag = CompletedRideDetailsFragment::class.java.name
                // An existing completed fragment is reused as is and keeps the trip it was created
                // with.
                val completedFragment = supportFragmentManager.findFragmentByTag(completedFragmentTag) as? CompletedRideDetailsFragment ?: CompletedRideDetailsFragment.newInstance(trip)
                replaceFragment(completedFragment, allowSaveInstance = false)
            } else {
                val detailsFragmentTag = RideDetailsFragment::class.java.name
                var detailsFragment = supportFragmentManager.findFragmentByTag(detailsFragmentTag) as? RideDetailsFragment
                if (detailsFragment != null) {
                    // An existing details fragment receives the new trip before it is committed
                    // again.
                    detailsFragment.updateTrip(trip)
                } else {
                    detailsFragment = RideDetailsFragment.newInstance(trip)
                }
                replaceFragment(detailsFragment, allowSaveInstance = false)
            }
        }

        // Runs before the tracking commit posted by showTracking, so on that path the tracking
        // fragment may not be found yet.
        updateTrackingDisplay()
    }

    private fun registerLocationReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(locationUpdateReceiver, locationUpdateFilter)
    }

    /**
     * The caller receives the canceled flag, whether the whole series was canceled and the
     * canceled ride as JSON.
     */
    private fun finishWithCancellation(cancelState: RideCancelState) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity.trip_canceled", true)
            putExtra("com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity.repeating_set_canceled", cancelState.isSeriesCanceled)
            putExtra("extraTrip", TripParcels.toJson(cancelState.ride))
        })
        finish()
    }

    /**
     * The title set here is what onOptionsItemSelected compares against, so it decides the action:
     * contact driver when checked in, otherwise info for an active trip and edit for any other.
     */
    private fun updateMenuItem(checkedIn: Boolean) {
        val item = toggleMenuItem ?: return

        if (checkedIn) {
            item.setIcon(R.drawable.ic_phone_24dp)
            item.title = contactDriverLabel
        } else {
            item.setIcon(0)
            if (viewModel.currentTrip.isActiveTrip()) {
                item.title = infoLabel
            } else {
                item.title = editLabel
            }
        }
    }

    private fun showTracking() {
        // Puts the item back into its not-checked-in form before the map appears.
        updateMenuItem(false)

        val action = Runnable { openTrackingFragment() }
        if (supportFragmentManager.isStateSaved) {
            pendingAction = action
        } else {
            handler?.post(action)
        }
    }

    private fun openTrackingFragment() {
        isTrackingShown = true
        // The `!!` needs a current trip when the posted Runnable runs, not when it was posted.
        val trackingFragment = ElnoViaFragment.newInstance(viewModel.currentTrip!!)
        replaceFragment(trackingFragment, allowSaveInstance = false)

        // The current trip is pushed again after 500 ms, once findElnoViaFragment can find the
        // fragment after the commit.
        binding.toolbar.postDelayed({ refreshTracking() }, 500)
    }

    private fun refreshTracking() {
        updateTrackingDisplay()
    }

    /**
     * The default is read at call time; with no trip nothing starts. Request code 114 is handled
     * in onActivityResult.
     */
    private fun startRateActivity(trip: Trip? = viewModel.currentTrip) {
        val application = application
        if (trip == null) {
            return
        }
        val createIntent = RateTripActivity.createIntent(application, trip)
        startActivityForResult(createIntent, 114)
    }

    private fun toggleFragment() {
        if (toggleMenuItem == null) {
            return
        }

        // Ignore toggles that follow the previous one within 500 ms.
        val currentTime = System.currentTimeMillis()
        // Example: a toggle accepted at 10,000 ms makes one at 10,300 ms ignored, while one at
        // 10,600 ms is accepted and becomes the new lastToggleTime.
        if (lastToggleTime != -1L && currentTime - lastToggleTime < 500) {
            return
        }
        lastToggleTime = currentTime

        // The flag flips immediately even though the commit itself may be deferred.
        isTrackingShown = !isTrackingShown
        switchFragment(isTrackingShown)

        if (isTrackingShown) {
            binding.toolbar.postDelayed({ refreshTrackingDelayed() }, 200)
        }
    }

    private fun refreshTrackingDelayed() {
        updateTrackingDisplay()
    }

    /**
     * The title names the other view: showing tracking sets it to info and showing details sets it
     * to map. The target fragment is resolved now, and only the commit waits.
     */
    private fun switchFragment(showTracking: Boolean) {
        val targetFragment = if (showTracking) {
            toggleMenuItem?.title = infoLabel
            val trackingFragment = supportFragmentManager.findFragmentByTag(ElnoViaFragment::class.java.name) as? BaseMvvmFragment<*> ?: ElnoViaFragment.newInstance(viewModel.currentTrip!!)
            trackingFragment
        } else {
            toggleMenuItem?.title = mapLabel
            val detailsFragment = supportFragmentManager.findFragmentByTag(RideDetailsFragment::class.java.name) as? BaseMvvmFragment<*> ?: RideDetailsFragment.newInstance(viewModel.currentTrip)
            detailsFragment
        }

        // The fragment picked at toggle time is committed even if a newer trip arrives before the
        // Runnable runs.
        val action = Runnable { commitFragment(targetFragment) }
        if (supportFragmentManager.isStateSaved) {
            pendingAction = action
        } else {
            handler?.post(action)
        }
    }

    private fun commitFragment(fragment: BaseMvvmFragment<*>) {
        replaceFragment(fragment, allowSaveInstance = false)
    }

    private fun updateTrackingDisplay() {
        val trip = viewModel.currentTrip
        if (trip != null) {
            findElnoViaFragment()?.showTrip(trip)
        }
    }

    private fun scheduleReminder(trip: Trip?) {
        // The action bar title comes from the actual or estimated start, formatted in the trip's
        // time zone; a null trip passes nulls.
        val title = BookingDates.formatWeekdayMonthDay(trip?.getActualOrEstimatedStart(), trip?.timeZoneName)
        ActionBarUtils.setActionBarTitleDefault(this, title, 4)
    }

    /**
     * Every caller in this class passes allowSaveInstance = false.
     */
    private fun replaceFragment(fragment: Fragment, allowSaveInstance: Boolean) {
        FragmentFactory.replace(
            supportFragmentManager = supportFragmentManager,
            frameLayoutId = R.id.fragment_container,
            fragment = fragment,
            allowSaveInstance = allowSaveInstance,
        )
    }

    override fun onCallRequested(destinationUser: Contact) {
        PhoneIntents.dialNumber(this, destinationUser.phone)
    }

    override fun onSmsRequested(destinationUser: Contact) {
        PhoneIntents.sendSms(this, destinationUser.phone)
    }

    override fun onSupportSmsRequested() {
        // SMS and calls to support use two separate string resources.
        val supportNumber = getString(R.string.support_number_text)
        PhoneIntents.sendSms(this, supportNumber)
    }

    override fun onSupportCallRequested() {
        val supportNumber = getString(R.string.support_number_call)
        PhoneIntents.dialNumber(this, supportNumber)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each observer uses `!!`, except tripResult and selectedTrip, so a null emission on the
        // others throws.
        viewModel.loading.observe(this) {
            binding.progressBar.setVisible(it!!)
        }

        viewModel.tripResult.observe(this) {
            applyTrip(it)
        }

        // The alert closes the activity once it is dismissed.
        viewModel.uiState.observe(this) {
            showAlert(it!!)
        }

        viewModel.events.observe(this) {
            finishWithCancellation(it!!)
        }

        viewModel.selectedTrip.observe(this) {
            startRateActivity(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // After the rating screen, the activity finishes with RESULT_OK whatever the rating result
        // code, returning the rated trip or, if none came back, the current trip.
        if (requestCode == 114) {
            val trip = GsonExtras.getExtraFromIntent(data, "extraTrip", Trip::class.java)
            val result = Intent()
            GsonExtras.putJsonExtra(result, "extraTrip", trip ?: viewModel.currentTrip)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
        // An edit saved (ScheduleFlowActivity.start): the details show the ride as the server has it now.
        if (requestCode == 113 && resultCode == Activity.RESULT_OK) viewModel.currentTrip?.uuid?.let { viewModel.retrieveTrip(it) }
    }

    override fun onBackPressed() {
        // The result intent is created once and reused on later back presses.
        if (resultIntent == null) {
            resultIntent = Intent()
        }

        // With no trip, no result is set and the caller receives its default result.
        if (viewModel.currentTrip != null) {
            GsonExtras.putJsonExtra(resultIntent!!, "extraTrip", viewModel.currentTrip)
            setResult(Activity.RESULT_OK, resultIntent)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Created before applyTrip below, which posts through it.
        handler = Handler()

        // A saved trip takes priority over the intent's trip; after recreation it is applied again
        // in onRestoreInstanceState.
        val initialTrip = if (savedInstanceState != null) {
            GsonExtras.getExtraFromBundle(savedInstanceState, "extraTrip", Trip::class.java)
        } else {
            GsonExtras.getExtraFromIntent(intent, "extraTrip", Trip::class.java)
        }
        viewModel.currentTrip = initialTrip

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)

        // Registered before any fetch, so updates arriving while the trip loads are matched
        // against currentTrip.
        registerLocationReceiver()

        val shortId = intent.getStringExtra("uuid")
        if (shortId != null) {
            // The fetched trip is shown through the tripResult observer; otherwise the initial
            // trip, possibly null, is applied directly.
            viewModel.retrieveTrip(shortId)
        } else {
            applyTrip(initialTrip)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Runs again after each invalidateOptionsMenu from applyTrip, so the item appears only
        // once a live trip is known.
        if (viewModel.currentTrip != null && viewModel.currentTrip?.state != TripState.COMPLETE && viewModel.currentTrip?.state != TripState.CANCELED) {
            menuInflater.inflate(R.menu.info_menu, menu)
            val menuItem = menu.getItemOrNull(0) ?: return super.onCreateOptionsMenu(menu)
            toggleMenuItem = menuItem
            // A CHECKED_IN trip starts in contact-driver mode.
            updateMenuItem(viewModel.currentTrip?.state == TripState.CHECKED_IN)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        unregisterLocationReceiver()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.info_menu_item -> {
                // Actions are chosen by comparing the item's current title with the cached labels.
                if (item.title == editLabel) {
                    updateRideDetails(viewModel.currentTrip)
                } else if (item.title == contactDriverLabel) {
                    showContactDialog()
                } else {
                    toggleFragment()
                }
                return true
            }
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostResume() {
        super.onPostResume()

        // The deferred action is cleared only once it has been posted.
        pendingAction?.let { action ->
            handler?.let {
                it.post(action)
                pendingAction = null
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Reads the JSON written by onSaveInstanceState; with no saved trip nothing is reapplied.
        val raw = savedInstanceState.getString("extraTrip") ?: return
        val trip = GsonExtras.getGson().fromJson(raw, Trip::class.java)
        viewModel.currentTrip = trip
        applyTrip(trip)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.currentTrip?.let {
            outState.putString("extraTrip", TripParcels.toJson(it))
        }
    }

    private fun updateRideDetails(trip: Trip?) {
        // Edit does nothing unless a details fragment is present.
        findRideDetailsFragment()?.handleTripAction(trip)
    }

    private fun unregisterLocationReceiver() {
        unregisterReceiverSafely(locationUpdateReceiver)
    }

    override fun createViewModel(): TripDetailsContainerViewModel {
        // The view model is scoped to this activity, so currentTrip outlives a configuration
        // change.
        return ViewModelProvider(this).get(TripDetailsContainerViewModel::class.java)
    }
}
