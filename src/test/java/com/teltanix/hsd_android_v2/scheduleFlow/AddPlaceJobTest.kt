/*
 * Drives the booking flow to the pickup step, starts the add-place screen from its first row, and
 * completes that screen as a user would. The intent the host activity started is built into a
 * separate LocationDetailsActivity. That screen's result is handed back with receiveResult,
 * because Robolectric only records started activities and does not run them. The test then checks
 * both ends: the new location on the test server and the pickup waypoint the step now holds.
 */
package com.teltanix.hsd_android_v2.scheduleFlow

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LocationDetailsBinding
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.layOutTall
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleLocation.view.ScheduleLocationFragment
import com.teltanix.hsd_android_v2.tripDetails.LocationDetailsActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** While booking, a new pickup place is searched, picked, named and saved on the server, and comes back as the step's pickup. */
@RunWith(RobolectricTestRunner::class)
class AddPlaceJobTest {
    private val jobs = TripJobs(RuntimeEnvironment.getApplication()).signIn().quietAnalytics()

    @After fun tearDown() = jobs.server.shutdown()

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms while the condition is
     * false. After the last round it returns without failing, so a timeout shows up only in the
     * caller's later assertions.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(500) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

    /** On the place screen started by [intent]: searches [query], picks the first prediction, names it, adds notes and saves. */
    private fun addPlace(intent: Intent, query: String, name: String, notes: String): LocationDetailsActivity {
        val screen = Robolectric.buildActivity(LocationDetailsActivity::class.java, intent).setup().get()
        // The binding is made on the content view's first child, the screen's inflated layout
        // root, so the test can reach its fields.
        val b = LocationDetailsBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        b.addressEditTextView.editText.setText(query)
        // Runs the work posted by the text change, so the search predictions reach the list before
        // it is laid out.
        shadowOf(Looper.getMainLooper()).idle()
        // Without a layout pass the RecyclerView has no child views, and getChildAt(0) would have
        // nothing to tap.
        b.recyclerView.layOutTall(1000)
        b.recyclerView.getChildAt(0).performClick()
        b.nicknameEditTextView.editText.setText(name)
        b.notesEditTextView.editText.setText(notes)
        b.nextButton.performClick() // nickname -> notes
        b.nextButton.performClick() // notes -> save
        // The screen's result code and intent are read by the caller only once the screen is
        // finishing.
        idleUntil { screen.isFinishing }
        return screen
    }

    @Test fun addPlaceWhileBooking() {
        val flow = BookingFlow(jobs, RuntimeEnvironment.getApplication())
        flow.riderAndRideType() // the flow now asks for the pickup place
        val host = flow.activity
        val step = flow.step<ScheduleLocationFragment>()
        val list = step.requireView().findViewById<RecyclerView>(R.id.scheduleLocationRv)
        flow.row(list, 0).findViewById<android.view.View>(R.id.add_button).performClick() // the "add a place" row

        // Robolectric records the intent that the row's tap started. The app builds it for the
        // add-place screen.
        val started = shadowOf(host).nextStartedActivityForResult
        val screen = addPlace(started.intent, "church", "Office", "Front gate")
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Hands the screen's result to the booking flow as the platform would on return; this is
        // what makes the step take the new place.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)

        // single also fails if the save created two "Office" locations.
        val stored = jobs.server.store.locations.values.single { it.get("name")?.asString == "Office" }
        assertEquals("450 Church St, San Francisco, CA 94114", stored.get("address").asString)
        val pickup = step.getWaypoint()!!
        assertEquals(listOf("Office", "place-school-1", "Front gate"), listOf(pickup.location?.name, pickup.location?.placeId, pickup.location?.pickupProcedure?.instructions))
        assertTrue(pickup.pickupWaypoint)
    }
}
