/*
 * Books a ride, moves it through the driver states up to complete with TripJobs.drive, and opens
 * it. The completed-ride fragment is then found and its waypoint list awaited. The schedule-again
 * dialog is driven through its DatePicker and next button. The started schedule flow intent is
 * then checked for the picked date and the same trip.
 */
package com.teltanix.hsd_android_v2.tripDetails

import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.child
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.shown
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.until
import com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.CompletedRideDetailsFragment
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonExtras
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** A completed ride opens on its summary (stops, driver); "Schedule again" on next Monday opens the schedule flow with the ride on that day. */
@RunWith(RobolectricTestRunner::class)
class CompletedRideJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun completedRideIsSummarizedAndBookedAgain() {
        jobs.storeOrganizer()
        val id = jobs.bookRide(3)["id"].asInt
        // The states are applied in this order and end at complete, so the completed summary is
        // shown.
        jobs.drive(id, "claimed", "checked_in", "waiting", "in_progress", "complete")
        val screen = jobs.openRide(jobs.trip(id))
        // The summary is read only after its waypoint list holds two rows, one per stop of the
        // booked ride.
        val summary = screen.shown<CompletedRideDetailsFragment>().also { until<Int> { it.requireView().findViewById<RecyclerView>(R.id.waypointListRv).adapter?.itemCount?.takeIf { n -> n == 2 } } }
        assertTrue(summary.requireView().findViewById<TextView>(R.id.driverName).text.startsWith("Priya"))
        summary.requireView().findViewById<View>(R.id.scheduleAgainButton).performClick()
        val dialog = summary.child("ScheduleAgainDialogFragment").requireView()
        // Starting from tomorrow and taking the next-or-same Monday always gives a Monday at least
        // one day ahead, never today: on a Sunday it is tomorrow, and on a Monday it is a week
        // later.
        val monday = LocalDate.now().plusDays(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY))
        // DatePicker.updateDate takes a zero-based month, hence monthValue - 1.
        dialog.findViewById<DatePicker>(R.id.datePicker).updateDate(monday.year, monday.monthValue - 1, monday.dayOfMonth)
        dialog.findViewById<View>(R.id.nextButton).performClick()
        // The flow is started for a result, so it is found with nextStartedActivityForResult
        // rather than nextStartedActivity.
        val flow = until { shadowOf(screen).nextStartedActivityForResult }.intent
        assertEquals(ScheduleFlowActivity::class.java.name, flow.component!!.className)
        // Only the local date is compared, so the time of day and the zone of the passed DateTime
        // do not matter.
        assertEquals(monday.toString(), (flow.getSerializableExtra(ScheduleFlowActivity.EXTRA_DATE_TIME) as DateTime).toLocalDate().toString())
        assertEquals(id, GsonExtras.getExtraFromIntent(flow, ScheduleFlowActivity.EXTRA_TRIP, Trip::class.java)!!.id)
    }
}
