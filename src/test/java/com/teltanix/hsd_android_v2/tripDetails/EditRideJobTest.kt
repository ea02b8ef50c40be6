package com.teltanix.hsd_android_v2.tripDetails

import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.manage
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.until
import com.teltanix.hsd_android_v2.tripDetails.menu.EditType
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

/** J15: on the lead organizer's ride details, Edit > "Edit ride" opens the schedule flow for editing, with the ride the flow reads. */
@RunWith(RobolectricTestRunner::class)
class EditRideJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun editOpensTheScheduleFlowWithTheRide() {
        jobs.storeOrganizer()
        val trip = jobs.trip(jobs.bookRide()["id"].asInt)
        val screen = jobs.openRide(trip)
        screen.manage { it is EditType.EditTrip }
        val started = until { shadowOf(screen).nextStartedActivityForResult }
        assertEquals(ScheduleFlowActivity.REQUEST_SCHEDULE, started.requestCode)
        assertTrue(started.intent.getBooleanExtra(ScheduleFlowActivity.EXTRA_EDITING, false))
        val read = GsonExtras.getExtraFromIntent(started.intent, ScheduleFlowActivity.EXTRA_TRIP, Trip::class.java)!!
        assertEquals(trip.waypoints!!.map { it.id }, read.waypoints!!.map { it.id })
    }
}
