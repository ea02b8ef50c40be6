package com.teltanix.hsd_android_v2.tripDetails

import androidx.lifecycle.SavedStateHandle
import biomapper.DriverBioMapper
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import com.teltanix.hsd_android_v2.tripDetails.bio.DriverBioActivity
import com.teltanix.hsd_android_v2.tripDetails.bio.DriverBioViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J20: the driver card of a claimed ride opens the bio of the driver the server assigned: name, vehicle and bio. */
@RunWith(RobolectricTestRunner::class)
class DriverBioJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn().quietAnalytics()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun bioShowsTheAssignedDriver() {
        val id = jobs.bookRide(3)["id"].asInt
        jobs.drive(id, "claimed")
        val intent = DriverBioActivity.createIntent(app, jobs.rideDetails(jobs.trip(id)).driver!!) // RideDetailsFragment.onProfileClick
        val vm = DriverBioViewModel(app, SavedStateHandle(mapOf("assigned_driver" to intent.getStringExtra("assigned_driver"))), DriverBioMapper())
        val bio = vm.getDriver().await()
        assertEquals("Priya", bio.name)
        assertEquals("Toyota Sienna - Silver", bio.vehicle)
        assertEquals("Mother of two, 8 years driving kids.", bio.body)
    }
}
