package com.teltanix.hsd_android_v2.tripDetails

import app.location2.TripWaypoints
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.until
import com.teltanix.hsd_android_v2.tripDetails.menu.EditType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J17: taking a rider off a shared ride, after the confirm dialog; the ride comes back with the other rider and stays the organizer's. */
@RunWith(RobolectricTestRunner::class)
class RemoveRiderJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun removedRiderLeavesTheRide() {
        jobs.storeOrganizer()
        val milo = jobs.riders().first()
        val alex = jobs.addRider("Alex")
        val trip = jobs.trip(jobs.bookRide(riders = listOf(milo, alex))["id"].asInt)
        val vm = jobs.rideDetails(trip)
        val shown = vm.rides.await()
        vm.selectEditOption(EditType.RemoveRider(alex, "Alex"))
        val dialog = vm.dialogConfig.await()
        assertEquals("Remove Alex?", dialog.dialogModel.title)
        vm.confirmEditOption(dialog.editType)
        val updated = vm.updatedTrip.await()
        assertEquals(listOf(milo), TripWaypoints.passengersOnTrip(updated).map { it.id })
        assertEquals(listOf(milo), TripWaypoints.passengersOnTrip(jobs.trip(trip.id!!)).map { it.id })
        assertNull(vm.confirmation.value) // Milo still rides: the screen stays
        val stops = until { vm.rides.value?.takeIf { it !== shown } }.single { it.viewType == 2 }.waypointItems!!
        assertFalse(stops.any { it.headerText.startsWith(app.getString(R.string.group)) }) // no longer a group ride
    }
}
