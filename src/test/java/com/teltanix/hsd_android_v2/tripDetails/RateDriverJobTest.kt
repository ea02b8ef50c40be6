/*
 * Moves a ride through to in_progress on the stub server and opens it so the tracking fragment is
 * shown. It then completes the ride and sends the same local broadcast the main screen relays on a
 * state change. After one second of looper time the details screen starts the rating activity for
 * a result, and the test builds that activity from the intent. It taps the third star, types a
 * comment and submits. It then checks the rating the server stored and the rated time on the trip
 * returned in the result.
 */
package com.teltanix.hsd_android_v2.tripDetails

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.rating.RateTripActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.shown
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.until
import com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.obj
import stubs.api.str
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonExtras
import java.time.Duration

/** The ride being tracked completes; a second later the rating screen opens, and three stars with a comment are sent for the ride. */
@RunWith(RobolectricTestRunner::class)
class RateDriverJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn().quietAnalytics()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun completedRideIsRatedFromTheTrackingScreen() {
        jobs.storeOrganizer()
        val id = jobs.bookRide(3)["id"].asInt
        jobs.drive(id, "claimed", "checked_in", "waiting", "in_progress")
        val screen = jobs.openRide(jobs.trip(id))
        // Waits until the tracking fragment has its view, so the completion reaches a screen that
        // is already tracking the ride.
        screen.shown<ElnoViaFragment>()
        jobs.drive(id, "complete")
        // the main screen relays the server's state change to the open ride (MainActivity.showTripEvent)
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(MainActivity.LOCATION_UPDATE).putExtra("tripId", id)
            .also { GsonExtras.putJsonExtra(it, "extraTrip", jobs.trip(id)) })
        // The rating screen is started after a delay on the main looper, so the clock is advanced
        // one second before the started intent is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val rate = until { shadowOf(screen).nextStartedActivityForResult }
        // The request code is checked as given; the rating result comes back to the details screen
        // under it.
        assertEquals(114, rate.requestCode)
        val rating = Robolectric.buildActivity(RateTripActivity::class.java, rate.intent).setup().get()
        rating.findViewById<View>(R.id.starRating3).performClick()
        rating.findViewById<EditText>(R.id.commentEt).setText("On time")
        rating.findViewById<View>(R.id.submitButton).performClick()
        // takeIf turns false into null, so until keeps polling until the rating screen has
        // finished.
        until { rating.isFinishing.takeIf { it } }
        // The server keeps the submitted rating under _rating on its stored trip, and the !! fails
        // the test if no rating arrived.
        val sent = jobs.server.trips.trips[id]!!.obj("_rating")!!
        assertEquals("On time", sent.str("comment"))
        assertNotNull(GsonExtras.getExtraFromIntent(shadowOf(rating).resultIntent, "extraTrip", Trip::class.java)!!.ratedByOrganizerAt)
    }
}
