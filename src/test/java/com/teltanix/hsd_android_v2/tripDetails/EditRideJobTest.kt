package com.teltanix.hsd_android_v2.tripDetails

import androidx.fragment.app.FragmentActivity
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import com.teltanix.hsd_android_v2.tripDetails.menu.EditType
import menu.RideMenuResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonExtras

/** J15: the lead organizer's "Edit ride" opens the schedule flow for editing, with the ride the flow reads. */
@RunWith(RobolectricTestRunner::class)
class EditRideJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun editOpensTheScheduleFlowWithTheRide() {
        jobs.storeOrganizer()
        val trip = jobs.trip(jobs.bookRide()["id"].asInt)
        val vm = jobs.rideDetails(trip)
        val edit = (vm.getMenuFor(trip) as RideMenuResult.ManageRide).options.map { it.type }.single { it is EditType.EditTrip }
        vm.selectEditOption(edit)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ScheduleFlowActivity.start(vm.trip.await(), host) // what RideDetailsFragment does with the emitted trip
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ScheduleFlowActivity.REQUEST_SCHEDULE, started.requestCode)
        assertTrue(started.intent.getBooleanExtra(ScheduleFlowActivity.EXTRA_EDITING, false))
        val read = GsonExtras.getExtraFromIntent(started.intent, ScheduleFlowActivity.EXTRA_TRIP, Trip::class.java)!!
        assertEquals(trip.id, read.id)
        assertEquals(trip.waypoints!!.map { it.id }, read.waypoints!!.map { it.id })
    }
}
