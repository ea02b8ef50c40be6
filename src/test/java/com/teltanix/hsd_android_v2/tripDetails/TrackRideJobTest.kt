package com.teltanix.hsd_android_v2.tripDetails

import androidx.lifecycle.SavedStateHandle
import app.providers.ResourceProvider
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaViewModel
import com.teltanix.hsd_android_v2.tripDetails.tracking.rideStatus.RideStatus
import elnovia.RideStatusBuilder
import elnovia.TripMapper
import extensions.TripParcels
import app.socket.SocketListener
import elnovia.DbDataSource
import elnovia.ElnoViaRepo
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import android.os.Looper
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.Preferences
import us.cylevik.client.db.HsdDb
import us.cylevik.client.events.data.LocationEvent
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** J18: while a ride is under way, the driver's moves reach the tracking repository over the live-events socket and the status poll. */
@RunWith(RobolectricTestRunner::class)
class TrackRideJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun driverMoveArrivesOnTheSocketAndInTheStatus() {
        val id = jobs.bookRide(3)["id"].asInt
        jobs.drive(id, "claimed", "checked_in", "waiting", "in_progress")
        val repo = ElnoViaRepo(jobs.api, DbDataSource(HsdDb.getOrCreateDatabase(app).locationDao), ResourceProvider(app.resources, app), app)
        val opened = CountDownLatch(1)
        val events = LinkedBlockingQueue<LocationEvent>()
        val socket = repo.subscribeToLocationEvents(id, object : SocketListener<LocationEvent> {
            override fun getEventClass() = LocationEvent::class.java
            override fun onOpen(url: String) = opened.countDown()
            override fun onMessage(url: String, event: LocationEvent) { events += event }
            override fun onClosed(url: String, code: Int, reason: String) {}
        })!!
        socket.connect2()
        opened.await(5, TimeUnit.SECONDS)
        Thread.sleep(200) // the server side registers the subscriber just after the client sees its 101
        val move = Request.Builder().url(jobs.server.url + "_control/trips/$id/location").post("""{"lat":37.78,"lng":-122.41}""".toRequestBody()).build()
        OkHttpClient().newCall(move).execute().close()
        val update = events.poll(5, TimeUnit.SECONDS)!!.data.first()
        assertEquals(37.78, update.lat, 1e-6)
        assertEquals(id, update.tripId)
        assertEquals(-122.41, runBlocking { repo.retrieveTripStatus(id) }!!.lastKnownCoordinate!!.lng, 1e-6)
        socket.disconnect()
    }

    /** The tracking screen's model: its first status poll puts the driver on the map and the ride in progress. */
    @Test fun trackingModelShowsTheDriverWhereTheStatusPuts() {
        val id = jobs.bookRide(3)["id"].asInt
        jobs.drive(id, "claimed", "checked_in", "waiting", "in_progress")
        val move = Request.Builder().url(jobs.server.url + "_control/trips/$id/location").post("""{"lat":37.79,"lng":-122.42}""".toRequestBody()).build()
        OkHttpClient().newCall(move).execute().close()
        val res = ResourceProvider(app.resources, app)
        val repo = ElnoViaRepo(jobs.api, DbDataSource(HsdDb.getOrCreateDatabase(app).locationDao), res, app)
        val vm = ElnoViaViewModel(app, SavedStateHandle(mapOf("trip" to TripParcels.toJson(jobs.trip(id)))), repo, TripMapper(res), RideStatusBuilder(res, Preferences(app), app))
        vm.startTracking()
        assertEquals(37.79, vm.driverLocationLiveData.await().lat, 1e-6)
        assertEquals(RideStatus.RideStatusType.RIDE_IN_PROGRESS, vm.rideStatusLiveData.await().type)
    }

    /** J18 live: once tracking runs, a move the socket brings moves the driver on the map before the next status poll (30 s on). */
    @Test fun socketMoveMovesTheDriverBetweenPolls() {
        val id = jobs.bookRide(3)["id"].asInt
        jobs.drive(id, "claimed", "checked_in", "waiting", "in_progress")
        val res = ResourceProvider(app.resources, app)
        val repo = ElnoViaRepo(jobs.api, DbDataSource(HsdDb.getOrCreateDatabase(app).locationDao), res, app)
        val vm = ElnoViaViewModel(app, SavedStateHandle(mapOf("trip" to TripParcels.toJson(jobs.trip(id)))), repo, TripMapper(res), RideStatusBuilder(res, Preferences(app), app))
        fun move(lat: Double) = Request.Builder().url(jobs.server.url + "_control/trips/$id/location").post("""{"lat":$lat,"lng":-122.45}""".toRequestBody()).build()
        OkHttpClient().newCall(move(37.79)).execute().close()
        vm.startTracking()
        assertEquals(37.79, vm.driverLocationLiveData.await().lat, 1e-6) // the first status poll; the next waits 30 s
        repeat(100) { // the socket is subscribed once the server has answered its upgrade: move until the screen hears
            if (vm.driverLocationLiveData.value?.lat == 37.70) return@repeat
            OkHttpClient().newCall(move(37.70)).execute().close()
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(37.70, vm.driverLocationLiveData.value!!.lat, 1e-6)
    }
}
