package com.teltanix.hsd_android_v2.tripDetails

import androidx.lifecycle.SavedStateHandle
import app.providers.ResourceProvider
import app.rating.DriverCardMapper
import app.rating.RateTripRepo
import app.rating.RatingFormMapper
import com.teltanix.hsd_android_v2.rating.RateTripViewModel
import com.teltanix.hsd_android_v2.rating.model.StarRating
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import dranebex.DranebexRepo
import extensions.TripParcels
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.Preferences
import us.cylevik.client.db.HsdDb

/** J21: a finished ride is rated on the rating screen's model; the ride comes back marked rated and is kept locally. */
@RunWith(RobolectricTestRunner::class)
class RateDriverJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn().quietAnalytics()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun ratingAFinishedRideMarksItRated() {
        val booked = jobs.bookRide(3)
        jobs.drive(booked["id"].asInt, "claimed", "checked_in", "waiting", "in_progress", "complete")
        val dao = HsdDb.getOrCreateDatabase(app).locationDao
        val repo = RateTripRepo(jobs.api, dao, app)
        val res = ResourceProvider(app.resources, app)
        val vm = RateTripViewModel(app, SavedStateHandle(mapOf(RateTripViewModel.EXTRA_TRIP to TripParcels.toJson(jobs.trip(booked["id"].asInt)))),
            DriverCardMapper(res), RatingFormMapper(res, Preferences(app)), repo, DranebexRepo(jobs.api, Preferences(app)))
        vm.selectRating(StarRating.THREE_STARS)
        vm.setComment("On time")
        vm.submitRating()
        val rated = runCatching { vm.ratedTrip.await() }.getOrElse { error("not rated: " + vm.errorDialog.value?.message) }
        assertNotNull(rated.ratedByOrganizerAt)
        assertEquals(listOf(booked["id"].asInt), runBlocking { repo.getCompletedTrips(4) }.map { it.id })
    }
}
