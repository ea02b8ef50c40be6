/*
 * Puts a ride in progress with the driver at latitude 37.79, opens it on the tracking fragment and
 * keeps the map when MapView hands it over. It checks the view model's driver location, the car
 * marker, the one other marker at the map center, and the in-progress status. It then reports
 * latitude 37.70 until the live data holds it. Last, it checks that the marker followed after two
 * seconds of looper time.
 */
package com.teltanix.hsd_android_v2.tripDetails

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.shown
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.until
import com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaFragment
import com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaViewModel
import com.teltanix.hsd_android_v2.tripDetails.tracking.rideStatus.RideStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A ride under way opens on the live map with its next stop; the status poll puts the driver's car where the server has them, and a move on the live-events socket moves it before the next poll (30 s on). */
@RunWith(RobolectricTestRunner::class)
class TrackRideJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun driverMovesOnTheLiveMap() {
        val id = jobs.bookRide(3)["id"].asInt
        jobs.drive(id, "claimed", "checked_in", "waiting", "in_progress")
        jobs.move(id, 37.79)
        val ride = jobs.openRide(jobs.trip(id)).shown<ElnoViaFragment>()
        val tracking = ViewModelProvider(ride)[ElnoViaViewModel::class.java]
        var map: GoogleMap? = null
        ride.requireView().findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
        // Polls for the one marker titled with the view model's profile label, whose position is
        // the car's.
        fun car() = until { map?.markers?.singleOrNull { it.title == tracking.viewProfileLabel }?.position }
        assertEquals(37.79, tracking.driverLocationLiveData.await().lat, 1e-6)
        assertEquals(37.79, car().latitude, 1e-6)
        // Taking the car's position out of all marker positions must leave only the map center.
        assertEquals(listOf(tracking.mapCenter), map!!.markers.map { it.position } - car())
        assertEquals(RideStatus.RideStatusType.RIDE_IN_PROGRESS, tracking.rideStatusLiveData.await().type)
        // Each round moves the driver again, sleeps 50 ms for the socket's thread and idles the
        // looper; once the screen has 37.70 the remaining rounds do nothing.
        repeat(100) { // the socket is subscribed once the server has answered its upgrade: move until the screen hears
            if (tracking.driverLocationLiveData.value?.lat == 37.70) return@repeat
            jobs.move(id, 37.70)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Fails here if none of the 100 rounds, about five seconds, reached the screen.
        assertEquals(37.70, tracking.driverLocationLiveData.value!!.lat, 1e-6)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the screen a moment on (the next poll is 30 s on)
        assertEquals(37.70, car().latitude, 1e-6)
    }
}
