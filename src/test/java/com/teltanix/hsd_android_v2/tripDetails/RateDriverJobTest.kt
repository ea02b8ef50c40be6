package com.teltanix.hsd_android_v2.tripDetails

import app.rating.RateTripRepo
import com.teltanix.hsd_android_v2.rating.model.StarRating
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.cylevik.client.db.HsdDb

/** J21: a finished ride is rated; the ride comes back marked rated and is kept locally. */
@RunWith(RobolectricTestRunner::class)
class RateDriverJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun ratingAFinishedRideMarksItRated() {
        val booked = jobs.bookRide(3)
        jobs.drive(booked["id"].asInt, "claimed", "checked_in", "waiting", "in_progress", "complete")
        val dao = HsdDb.getOrCreateDatabase(app).locationDao
        val trip = runBlocking { RateTripRepo(jobs.api, dao, app).updateTripRating(booked["slug"].asString, StarRating.THREE_STARS, "On time") }
        assertNotNull(trip.ratedByOrganizerAt)
        assertEquals(listOf(booked["id"].asInt), runBlocking { RateTripRepo(jobs.api, dao, app).getCompletedTrips(4) }.map { it.id })
    }
}
