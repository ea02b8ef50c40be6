package com.teltanix.hsd_android_v2.tripDetails

import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsContainerViewModel
import app.providers.ResourceProvider
import features.TripCostType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ridedetails.RideDetailsHelper
import tripdetails.TripRepository
import us.cylevik.client.request.CancellationCostRequest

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

    /** J16: cancelling first asks the server what it costs; the confirm title names the fee, or none when it is free. */
    @Test fun cancelConfirmNamesTheQuotedFee() {
        val helper = RideDetailsHelper(ResourceProvider(app.resources, app), app)
        fun title(id: Int) = helper.toCancelTitle(runBlocking { jobs.api.requestCancellationCost(id, TripCostType.CANCEL_TRIP, CancellationCostRequest(ArrayList())) })
        assertEquals("Cancel ride?", title(jobs.bookRide()["id"].asInt))
        val late = jobs.bookRide(3)["id"].asInt
        jobs.drive(late, "claimed", "checked_in")
        title(late).let { assertTrue(it, it.matches(Regex("""Cancel ride for a \$[0-9.,]+ fee\?"""))) }
    }
}
