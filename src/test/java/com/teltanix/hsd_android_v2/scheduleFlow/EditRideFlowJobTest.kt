/*
 * Books a ride on the test server, opens the flow on it in edit mode, and steps through the
 * prefilled pages up to the time step. It then sets a new time and saves from the summary. The
 * result is checked on the server: the same day, the new hour and minute, read in the ride's own
 * zone because the flow sets times there.
 */
package com.teltanix.hsd_android_v2.scheduleFlow

import android.app.Activity
import com.google.gson.JsonParser
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleSummary.view.ScheduleSummaryFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleTime.view.ScheduleTimeFragment
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.cylevik.client.data.Trip

/** Editing a booked ride through the flow (as the details screen's Edit opens it): a new time is saved on the server. */
@RunWith(RobolectricTestRunner::class)
class EditRideFlowJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn().quietAnalytics()

    @After fun tearDown() = jobs.server.shutdown()

    /** The ride's pickup time where it takes place (the flow shows and sets times in the ride's time zone). */
    private fun pickup(trip: Trip) = trip.waypoints!!.first().estimatedArrivesAt!!.withZone(DateTimeZone.forID(trip.timeZoneName))

    @Test fun aNewTimeIsSavedOnTheRide() {
        jobs.server.store.locations.values.single { it["name"].asString == "Home" } // its pickup notes (the pickup page asks for them)
            .add("pickup_procedure", JsonParser.parseString("""{"description":"Door","time":5,"instructions":"Ring the bell"}"""))
        // The id that bookRide returns is used to fetch the full trip for the flow's intent.
        val ride = jobs.trip(jobs.bookRide()["id"].asInt)
        // The day is kept to show that the edit moves only the time.
        val day = pickup(ride).toLocalDate()
        // createIntent gets no chosen date, unlike "schedule again", and the editing extra marks
        // the flow as an edit.
        val flow = BookingFlow(jobs, app) { ScheduleFlowActivity.createIntent(app, ride, null).putExtra(ScheduleFlowActivity.EXTRA_EDITING, true) }
        // At most nine pages are passed; if the time step never resumes, the loop simply ends and
        // step below times out.
        for (page in 0..8) { // through the ride's own choices
            // Waits for some page to be resumed before checking whether it is the time step.
            flow.idleUntil { flow.activity.supportFragmentManager.fragments.any { it.isResumed } }
            if (flow.activity.supportFragmentManager.fragments.any { it is ScheduleTimeFragment && it.isResumed }) break
            flow.next()
        }
        flow.step<ScheduleTimeFragment>().onTimeUpdated(17, 30)
        flow.next()
        flow.step<ScheduleSummaryFragment>()
        // On an edit's summary the secondary button reads Save, and tapping it sends the change.
        flow.save(R.string.save)
        flow.idleUntil { flow.activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(flow.activity).resultCode)
        // The trip is fetched again from the server, so the check sees the saved ride, not the
        // flow's copy.
        assertEquals(listOf(day, 17, 30), pickup(jobs.trip(ride.id!!)).let { listOf(it.toLocalDate(), it.hourOfDay, it.minuteOfHour) })
    }
}
