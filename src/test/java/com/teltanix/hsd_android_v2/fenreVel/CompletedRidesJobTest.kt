package com.teltanix.hsd_android_v2.fenreVel

import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import app.api.RestServiceV2
import app.core.RidePreferences
import app.trips.completed.CompletedRideMediator
import app.trips.completed.CompletedRideRepo
import app.trips.completed.TripRowMapper
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.db.HsdDb

/** J10: a finished ride is stored by the completed list's refresh and shown as a row that asks for a rating. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class CompletedRidesJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun aFinishedRideIsListedAndAsksForARating() {
        val id = jobs.bookRide(3)["id"].asInt
        jobs.drive(id, "claimed", "checked_in", "waiting", "in_progress", "complete")
        jobs.bookRide(48)
        val db = HsdDb.getOrCreateDatabase(app)
        val repo = CompletedRideRepo(RestServiceV2.getOrCreateInstance(app)!!.api!!, RidePreferences(app), db)
        val state = PagingState<Int, Trip>(emptyList(), null, PagingConfig(pageSize = 16), 0)

        runBlocking { CompletedRideMediator(repo).load(LoadType.REFRESH, state) }

        val stored = runBlocking(Dispatchers.IO) { db.locationDao.getIdsSince(0L, listOf(TripState.COMPLETE)) }
        assertEquals(listOf(id), stored)
        val row = TripRowMapper(app).map(jobs.trip(id))
        assertTrue(row.needsRating)
        assertEquals(2, row.addresses.size)
    }
}
