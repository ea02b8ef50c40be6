/*
 * Shows one trip, switching between a details view and a live ride-in-progress view in a single
 * fragment container, and keeps the trip updated from local location broadcasts. The trip arrives
 * as JSON from the launching intent or saved state, and every fragment swap runs as a Runnable on
 * a main-thread handler. While the activity is paused, that Runnable is held in pendingTransaction
 * and posted from onPostResume. One options-menu item's title decides whether a tap edits,
 * contacts the driver or toggles views. Rating and edit results, and back presses, return the
 * latest trip to the caller.
 */
package com.teltanix.hsd_android_v2.tripDetails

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.rating.view.RatingActivity
import com.teltanix.hsd_android_v2.tripDetails.view.TripDetailsFragment
import ha.CallOptionsDialog
import ha.ContactUser
import ha.ContactUserListener
import ha.SupportContactListener
import hi.Communication
import hi.TimeFormatter
import hi.TripStatuses
import hi.TripTimeUi
import app.binding.ActivityTripDetailsBinding as TripDetailsBinding
import ph.ContextDrawables
import ph.FragmentNavigator
import ph.MenuHelper
import ph.TripJson
import ph.lazyString
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.common.activity.BaseHsdActivity
import zg.JsonExtras

class TripDetailsAndTripTrackingActivity : BaseHsdActivity(), SupportContactListener, ContactUserListener {
    private val binding: TripDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        TripDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Created in onCreate on the main thread; fragment commits are posted through it so they run
     * after the current callback returns.
     */
    private var handler: Handler? = null
    /**
     * Only one deferred commit is kept, so a later deferral while paused replaces an earlier one.
     */
    private var pendingTransaction: Runnable? = null

    /**
     * Tracks which of the two views the toggle last chose; toggleView flips it and switchFragment
     * acts on the new value.
     */
    private var showingRideInProgress = false
    private var trip: Trip? = null
    private var toggleMenuItem: MenuItem? = null
    /**
     * Reused by onBackPressed so extras from an edit result stay in the intent returned to the
     * caller.
     */
    private var resultIntent: Intent? = null
    /**
     * A value of -1 means no toggle has happened yet, so the first tap is never debounced.
     */
    private var lastToggleTime: Long = -1

    private val infoTitle by lazyString(R.string.info)
    private val mapTitle by lazyString(R.string.map)
    private val editTitle by lazyString(R.string.edit)
    private val contactDriverTitle by lazyString(R.string.contact_driver)

    private fun showCallDialog() {
        // Nothing opens without a trip id; this activity handles the dialog's support and user
        // choices through its listener callbacks.
        trip?.id?.let {
            CallOptionsDialog(this, it)
                .setSupportListener(this)
                .setUserListener(this)
                .show()
        }
    }

    private fun commitFragment(frag: Fragment?, addToBackStack: Boolean) {
        val fragmentManager = supportFragmentManager

        FragmentNavigator.swapFragment(
            fragmentManager,
            R.id.fragment_container,
            frag,
            addToBackStack
        )
    }

    private fun updateTripDetails(trip: Trip?) {
        val fragment = findTripDetailsFragment()
        fragment?.showTripActions(trip)
    }

    private fun findRideInProgressFragment(): RideInProgressFragment? {
        // Fragments are looked up by their fully qualified class name used as the tag, and a
        // fragment of another type under that tag counts as absent.
        val fragment = supportFragmentManager.findFragmentByTag(RideInProgressFragment::class.java.name)
        return if (fragment is RideInProgressFragment) {
            fragment
        } else {
            null
        }
    }

    private fun findTripDetailsFragment(): TripDetailsFragment? {
        val fragment = supportFragmentManager.findFragmentByTag(TripDetailsFragment::class.java.name)
        return if (fragment is TripDetailsFragment) {
            fragment
        } else {
            null
        }
    }

    /**
     * Updates the time label at once, then chooses the view from the trip status: in-progress
     * trips get the ride view and all others get a fresh details fragment.
     */
    private fun displayTrip(trip: Trip?) {
        showTripTime(trip)

        val runnable = Runnable {
            if (TripStatuses.isInProgress(trip)) {
                showRideInProgress()
            } else {
                showingRideInProgress = false

                val fragment = TripDetailsFragment()
                fragment.setTrip(trip)
                commitFragment(fragment, false)
            }

            // Runs after the view choice and pushes the current trip to any ride fragment already
            // found under its tag.
            refreshRideInProgress()
        }

        // While paused the transaction is deferred until onPostResume
        if (isActivityPaused()) {
            pendingTransaction = runnable
        } else {
            handler?.post(runnable)
        }
    }

    /**
     * Updates the menu item. If [showContactDriver] is true a menu icon
     * for contacting the driver will show. If false, an info, or edit menu icon will show.
     */
    private fun updateMenuItem(showContactDriver: Boolean) {
        //menu item may not have been created yet
        if (toggleMenuItem == null) return

        if (showContactDriver) {
            toggleMenuItem?.let {
                it.setIcon(R.drawable.ic_phone)
            }

            toggleMenuItem?.let {
                it.title = contactDriverTitle
            }
        } else {
            // An icon id of 0 clears the icon so only the title shows; the title set below is what
            // onOptionsItemSelected compares.
            toggleMenuItem?.let {
                it.setIcon(0)
            }

            if (TripStatuses.isInProgress(trip)) {
                toggleMenuItem?.let {
                    it.title = infoTitle
                }
            } else {
                toggleMenuItem?.let {
                    it.title = editTitle
                }
            }
        }
    }

    /**
     * Clears the contact-driver state first, so the item title becomes info for an in-progress
     * trip.
     */
    private fun showRideInProgress() {
        updateMenuItem(false)

        val runnable = Runnable {
            showingRideInProgress = true

            val fragment = RideInProgressFragment()
            commitFragment(fragment, false)

            // The trip is handed over 500 ms later, after the posted commit has had time to attach
            // the new fragment.
            binding.toolbar.postDelayed({
                refreshRideInProgress()
            }, 500)
        }

        if (isActivityPaused()) {
            pendingTransaction = runnable
        } else {
            handler?.post(runnable)
        }
    }

    private fun startRatingActivity() {
        val intent = Intent(this, RatingActivity::class.java)
        // The rating screen gets the trip as gson JSON and sends back its result under
        // REQUEST_CODE_RATING.
        intent.putExtra("RatingActivity.extra_trip", JsonExtras.gson.toJson(trip))
        startActivityForResult(intent, REQUEST_CODE_RATING)
    }

    private fun toggleView() {
        //Menu item has not been created yet, do nothing
        if (toggleMenuItem == null) {
            return
        }

        val now = System.currentTimeMillis()
        // Debounce: taps at 1000 and 1300 ms are 300 ms apart, under 500, so the second is ignored
        // and lastToggleTime stays 1000.
        if (lastToggleTime != -1L && now - lastToggleTime < 500) {
            return
        } else {
            lastToggleTime = now
        }

        showingRideInProgress = !showingRideInProgress

        // The flag flips before the swap, so it names the view being switched to.
        switchFragment(showingRideInProgress)

        if (showingRideInProgress) {
            binding.toolbar.postDelayed({
                refreshRideInProgress()
            }, 200)
        }
    }

    /**
     * Reuses an attached fragment of the target class when found, otherwise builds a new one. The
     * item title then names the other view: info while the ride view shows, map while the details
     * view shows.
     */
    private fun switchFragment(showInRide: Boolean) {
        val fragClass = if (showInRide) RideInProgressFragment::class.java else TripDetailsFragment::class.java
        val className = fragClass.name
        var fragmentByTag = supportFragmentManager.findFragmentByTag(className)
        if (showInRide) {
            toggleMenuItem?.let {
                it.title = infoTitle
            }

            if (fragmentByTag == null) {
                fragmentByTag = RideInProgressFragment()
            }
        } else {
            toggleMenuItem?.let {
                it.title = mapTitle
            }

            if (fragmentByTag == null) {
                fragmentByTag = TripDetailsFragment()
                (fragmentByTag as TripDetailsFragment).setTrip(trip)
            }
        }

        val frag = fragmentByTag
        val runnable = Runnable {
            commitFragment(frag, false)
        }

        if (isActivityPaused()) {
            pendingTransaction = runnable
        } else {
            handler?.post(runnable)
        }
    }

    private val locationUpdateFilter =
        IntentFilter("com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity.intent.location_update")
    /**
     * Applies broadcast trip updates for this trip only; updates for other trip ids, or with no
     * parsable trip, are dropped.
     */
    private val locationUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity.intent.location_update" != intent.action) return

            val extras = intent.extras
            val tripId = extras?.getInt("tripId", -1)
            // If the extras are missing, tripId is null and never equals a trip id, so the update
            // is dropped.
            if (trip?.id == null || trip?.id != tripId) return

            val trip = JsonExtras.getFromBundle(extras, "extraTrip", Trip::class.java)
            if (trip == null) return

            if (trip.state == TripState.CANCELED) {
                // The toast is posted to the main looper while finish() runs at once.
                Handler(Looper.getMainLooper()).post {
                    ContextDrawables.showToast(
                        context,
                        R.string.ride_canceled
                    )
                }
                finish()
                return
            }

            //capture current rideInProgressFragment
            var fragment = findRideInProgressFragment() //this will be non-null if user has observer ride, and not switched to trip info

            // Read before the field is replaced below, so the old and new states can be compared.
            val previousTripState = this@TripDetailsAndTripTrackingActivity.trip?.state

            //new trip data
            this@TripDetailsAndTripTrackingActivity.trip = trip

            // Switches to the ride view automatically only when it is not already shown and the
            // trip has just moved from CHECKED_IN or CLAIMED to in progress.
            if (fragment == null && TripStatuses.isInProgress(trip) &&
                (previousTripState == TripState.CHECKED_IN || previousTripState == TripState.CLAIMED)
            ) {
                showRideInProgress()
                return
            }

            if (this@TripDetailsAndTripTrackingActivity.trip?.state ?: null == TripState.COMPLETE) {
                // Rating opens after a one-second delay. The receiver is unregistered so no
                // further updates reach this completed trip.
                binding.toolbar.postDelayed({
                    startRatingActivity()
                }, 1000)

                unregisterLocalReceiver(this)
            }

            // A missing ride fragment means the user is on the details view, which is not
            // refreshed here.
            fragment?.updateTripState(this@TripDetailsAndTripTrackingActivity.trip)
        }
    }

    private fun unregisterLocationReceiver() {
        unregisterLocalReceiver(locationUpdateReceiver)
    }

    private fun refreshRideInProgress() {
        val fragment = findRideInProgressFragment()
        if (fragment != null) {
            fragment.setTrip(trip)
        }
    }

    /**
     * The label shows the actual start time if present, otherwise the estimated one, formatted in
     * the trip's time zone.
     */
    private fun showTripTime(trip: Trip?) {
        //Show the correct time
        TripTimeUi.showTimeLabel(
            this,
            TimeFormatter.formatTripTime(trip?.actualOrEstimatedStart, trip?.timeZoneName),
            4
        )
    }

    override fun onCallSupport() {
        val number = getString(R.string.support_number_call)
        Communication.call(this, number)
    }

    override fun onMessageSupport() {
        val number = getString(R.string.support_number_text)
        val contactName = getString(R.string.support)
        Communication.message(this, contactName, number)
    }

    override fun onCallUser(user: ContactUser) {
        Communication.call(this, user.phone)
    }

    override fun onMessageUser(user: ContactUser) {
        Communication.message(this, user.name, user.phone)
    }

    /**
     * Asks the attached details fragment, if any, to cancel the trip; nothing happens when it is
     * not showing.
     */
    fun refreshTripDetails() {
        val fragment = findTripDetailsFragment()
        fragment?.cancelTrip()
    }

    fun reloadTripDetails() {
        // with on a nullable receiver, so openRating runs only when a details fragment is
        // attached.
        with(findTripDetailsFragment()) {
            this?.openRating()
        }
    }

    fun clearTripDetails() {
        val fragment = findTripDetailsFragment()
        fragment?.cancelRepeatingTrip()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any rating result closes this screen with RESULT_OK. It returns the trip from the rating
        // screen if present, else the trip held here, and flags that rating was updated.
        if (requestCode == REQUEST_CODE_RATING) {
            val trip = JsonExtras.getFromIntent(data, "extraTrip", Trip::class.java)

            val result = Intent()
            result.putExtra(extra_rating_updated, true)
            JsonExtras.putExtra(result, "extraTrip", trip ?: this.trip)
            setResult(Activity.RESULT_OK, result)
            finish()
        } else if (requestCode == REQUEST_CODE_EDIT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val updatedTrip = JsonExtras.getFromIntent(data, "extraTrip", Trip::class.java)

                val fragment = findTripDetailsFragment()
                if (updatedTrip != null) {
                    fragment?.setTrip(updatedTrip)
                    // Stored so onBackPressed adds the current trip to this same intent and keeps
                    // the editor's other extras.
                    resultIntent = data
                    setResult(Activity.RESULT_OK, resultIntent)
                    trip = updatedTrip
                    showTripTime(trip)
                }

                // The editor can ask this screen to close as well by setting extra_should_finish.
                if (
                    data.getBooleanExtra(
                        extra_should_finish, false
                    )
                ) {
                    finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        if (resultIntent == null) {
            resultIntent = Intent()
        }

        // With no trip, no result is set and the caller gets whatever result was set before, if
        // any.
        trip?.let {
            JsonExtras.putExtra(
                resultIntent!!, "extraTrip", it
            )
            setResult(Activity.RESULT_OK, resultIntent)
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Created before displayTrip, which posts to it; were it still null, non-paused posts
        // would be skipped silently.
        handler = Handler()

        // Saved state wins over the launch intent, so a recreated activity shows the latest trip
        // and not the one it was opened with.
        if (savedInstanceState != null) {
            trip = JsonExtras.getFromBundle(savedInstanceState, EXTRA_TRIP, Trip::class.java)
        } else {
            trip = JsonExtras.getFromIntent(intent, EXTRA_TRIP, Trip::class.java)
        }

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)

        displayTrip(trip)
        registerLocationReceiver()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val tripState = trip?.state
        // These trips get no toggle item, so toggleMenuItem stays null and the menu helpers do
        // nothing.
        if (trip == null || tripState == TripState.COMPLETE || tripState == TripState.CANCELED || trip?.isCarpool == true) {
            return super.onCreateOptionsMenu(menu)
        }
        menuInflater.inflate(R.menu.info_menu, menu)
        if (menu == null) return super.onCreateOptionsMenu(menu)
        val item = MenuHelper.getItemAt(menu, 0) ?: return super.onCreateOptionsMenu(menu)
        toggleMenuItem = item
        // Checked-in trips open with the contact-driver action; others get info or edit from
        // updateMenuItem.
        updateMenuItem(trip?.state == TripState.CHECKED_IN)
        return true
    }

    override fun onDestroy() {
        unregisterLocationReceiver()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.info_menu_item -> {
                // The action follows the item's current title, as set by updateMenuItem or
                // switchFragment; info and map titles both toggle the view.
                if (item.title == editTitle) {
                    updateTripDetails(trip)
                } else if (item.title == contactDriverTitle) {
                    showCallDialog()
                } else {
                    toggleView()
                }
                return true
            }

            android.R.id.home -> {
                // Returns the trip result like the system back button, then falls through to the
                // superclass.
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPostResume() {
        super.onPostResume()

        // The pending commit is cleared only once it has been posted; without a handler it stays
        // queued.
        pendingTransaction?.let {
            handler?.let { handler ->
                handler.post(it)
                pendingTransaction = null
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        val tripJson = savedInstanceState.getString(EXTRA_TRIP)
        if (tripJson != null) {
            trip = JsonExtras.gson.fromJson(tripJson, Trip::class.java)
            // onCreate has already shown the trip read from this bundle, so on restore displayTrip
            // runs a second time with the same trip.
            displayTrip(trip)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        trip?.let {
            // Written under the same key that onCreate and onRestoreInstanceState read back.
            outState.putString(EXTRA_TRIP, TripJson.encode(it))
        }
    }

    private fun registerLocationReceiver() {
        locationUpdateReceiver?.let {
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    it, locationUpdateFilter
                )
            }
    }

    companion object {
        /**
         * Key shared by the launch intent, saved state and result intents; broadcasts and the
         * rating screen use the same string as a literal.
         */
        const val EXTRA_TRIP = "extraTrip"

        /**
         * Request codes let onActivityResult tell edit results from rating results.
         */
        const val REQUEST_CODE_EDIT = 113
        const val REQUEST_CODE_RATING = 114

        const val extra_should_finish =
            "com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity.should_finish"

        const val extra_rating_updated =
            "com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity.rating_updated"
    }
}
