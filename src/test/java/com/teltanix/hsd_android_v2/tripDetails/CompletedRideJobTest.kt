package com.teltanix.hsd_android_v2.tripDetails

import androidx.lifecycle.SavedStateHandle
import app.completedtrip.CompletedRideDetailsRepo
import app.completedtrip.DbDataSource
import app.completedtrip.TripSummaryMapper
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.CompletedRideDetailsViewModel
import extensions.TripParcels
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.Preferences
import us.cylevik.client.db.HsdDb

/** J22: a completed ride's summary shows its stops and driver, asks for feedback, and offers to book it again. */
@RunWith(RobolectricTestRunner::class)
class CompletedRideJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun completedRideIsSummarizedAndCanBeBookedAgain() {
        val id = jobs.bookRide(3)["id"].asInt
        jobs.drive(id, "claimed", "checked_in", "waiting", "in_progress", "complete")
        val trip = jobs.trip(id)
        val templates = DbDataSource(HsdDb.getOrCreateDatabase(app).eventDao)
        val vm = CompletedRideDetailsViewModel(app, SavedStateHandle(mapOf(CompletedRideDetailsViewModel.COMPLETED_TRIP to TripParcels.toJson(trip))),
            TripSummaryMapper(app, templates, Preferences(app)), CompletedRideDetailsRepo(app, templates))
        val state = vm.state.await()
        assertEquals(2, state.waypoints.size)
        assertTrue(state.driverName.startsWith(trip.driver!!.firstName!!))
        assertTrue(state.showFeedback)
        assertEquals("request_key_schedule_again", vm.buildScheduleAgainModel().requestKey)
    }
}
