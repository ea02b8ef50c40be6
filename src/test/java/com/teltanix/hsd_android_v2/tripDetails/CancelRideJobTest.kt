package com.teltanix.hsd_android_v2.tripDetails

import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import com.teltanix.hsd_android_v2.tripDetails.menu.EditType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.api.int
import stubs.api.str
import us.cylevik.client.data.TripState
import java.time.LocalDate
import java.time.ZoneId

/** J16 through the ride details model: cost check, confirm, cancel, then the riders' other rides that day. */
@RunWith(RobolectricTestRunner::class)
class CancelRideJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun cancelledMorningRideOffersTheOtherRideThatDay() {
        val day = LocalDate.now().plusDays(2).atStartOfDay(ZoneId.systemDefault()) // morning rides fall in the 3-9 h window
        val first = jobs.trip(jobs.bookRide(at = day.plusHours(4).toInstant())["id"].asInt)
        val other = jobs.bookRide(at = day.plusHours(5).toInstant())["id"].asInt
        val vm = jobs.rideDetails(first)
        vm.selectEditOption(EditType.CancelTrip)
        val dialog = vm.dialogConfig.await()
        assertEquals("Cancel ride?", dialog.dialogModel.title)
        vm.confirmEditOption(dialog.editType)
        val done = vm.confirmation.await()
        assertFalse(done.isSeriesCanceled)
        assertEquals(listOf(other), done.preemptiveCancelTrips!!.map { it.id })
        assertEquals(TripState.CANCELED, jobs.trip(first.id!!).state)
    }

    @Test fun seriesCancelEndsTheSeriesComingRides() {
        val first = jobs.trip(jobs.bookRide(weeks = 1)["id"].asInt)
        val series = jobs.server.trips.trips.values.filter { it.int("trip_template_id") == first.tripTemplateId }
        assertTrue(series.size > 1)
        val vm = jobs.rideDetails(first)
        vm.selectEditOption(EditType.CancelThisAndFuture)
        vm.confirmEditOption(vm.dialogConfig.await().editType)
        val done = vm.confirmation.await()
        assertTrue(done.isSeriesCanceled)
        assertNull(done.preemptiveCancelTrips) // a series cancel offers no same-day rides
        assertEquals(setOf("canceled"), series.map { it.str("state") }.toSet())
    }

    /** A caregiver's cancel skips the cost check: a fixed confirm, then the caregiver cancel call. */
    @Test fun caregiverCancelGoesThroughTheCaregiverCall() {
        val trip = jobs.trip(jobs.bookRide()["id"].asInt)
        val vm = jobs.rideDetails(trip)
        vm.selectEditOption(EditType.CancelTripCaregiver)
        vm.confirmEditOption(vm.dialogConfig.await().editType)
        assertFalse(vm.confirmation.await().isSeriesCanceled)
        assertEquals("Cancelled by a caregiver", jobs.server.trips.trips[trip.id]!!.str("cancellation_description"))
    }
}
