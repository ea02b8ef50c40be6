package com.teltanix.hsd_android_v2.tripDetails

import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsContainerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tripdetails.TripRepository

/** J14: the ride details container loads the ride the upcoming list opened, by its uuid. */
@RunWith(RobolectricTestRunner::class)
class RideDetailsJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun openedRideIsLoadedWithItsStops() {
        val booked = jobs.bookRide()
        val vm = TripDetailsContainerViewModel(app, TripRepository(jobs.api))
        vm.retrieveTrip(booked["uuid"].asString)
        val trip = vm.tripResult.await()
        assertEquals(booked["id"].asInt, trip.id)
        assertEquals(2, trip.waypoints!!.size)
        assertEquals(trip, vm.currentTrip)
    }
}
