/*
 * Robolectric tests of cancelling a ride, run against the TripJobs server that each test signs
 * into and that tearDown shuts down. The screen tests book two rides an hour apart on one day,
 * open the first, pick CancelTrip from the manage menu and confirm the AlertDialog, then use until
 * to poll for the offered rides, the finish and the server's state. The series and caregiver tests
 * skip the screen and drive the ride details view model: select an option, confirm the editType of
 * the dialog config it emits, and read its confirmation.
 */
package com.teltanix.hsd_android_v2.tripDetails

import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import com.teltanix.hsd_android_v2.tripDetails.menu.EditType
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.child
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.manage
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.row
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.shown
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.until
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity
import com.teltanix.hsd_android_v2.tripDetails.details.RideDetailsFragment
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonExtras
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.api.int
import stubs.api.str
import us.cylevik.client.data.TripState
import java.time.LocalDate
import java.time.ZoneId

/** Cancelling a ride on the ride details screen: Edit, cancel the ride, confirm; the riders' other ride that day is offered, and a tap opens it. */
@RunWith(RobolectricTestRunner::class)
class CancelRideJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Signed in when the test class is built, so each test starts with a session.
     */
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun cancelledMorningRideOffersTheOtherRideThatDay() {
        jobs.storeOrganizer()
        val day = LocalDate.now().plusDays(2).atStartOfDay(ZoneId.systemDefault()) // morning rides fall in the 3-9 h window
        // The ride at 4 h is cancelled; the one at 5 h is the other ride that day, the one
        // expected to be offered.
        val first = jobs.trip(jobs.bookRide(at = day.plusHours(4).toInstant())["id"].asInt)
        val other = jobs.bookRide(at = day.plusHours(5).toInstant())["id"].asInt
        val screen = jobs.openRide(first)
        val details = screen.shown<RideDetailsFragment>()
        screen.manage { it is EditType.CancelTrip }
        // until polls until the dialog exists; its positive button confirms the cancel.
        until { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val offered = details.child("PreemptiveCancelDialogFragment").requireView().findViewById<RecyclerView>(R.id.rideList)
        // Waits until the offer list holds exactly one row, the second ride.
        until { offered.adapter?.itemCount?.takeIf { it == 1 } }
        offered.row(0).performClick()
        // The row opens the other ride, passed as JSON under "extraTrip".
        assertEquals(other, GsonExtras.getExtraFromIntent(shadowOf(screen).nextStartedActivity, "extraTrip", Trip::class.java)!!.id)
        until { screen.isFinishing.takeIf { it } } // with the cancel as its result
        // The result's flag key is built from the details activity's class name plus
        // ".trip_canceled".
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra(TripDetailsAndTripTrackingActivity::class.java.name + ".trip_canceled", false))
        // The server, not only the screen, must now have the first ride cancelled.
        assertEquals(TripState.CANCELED, jobs.trip(first.id!!).state)
    }

    /** Made again (turned) while the other ride is offered, the screen doesn't repeat the cancel's toast or offer. */
    @Test fun aRecreatedScreenDoesNotRepeatTheCancel() {
        jobs.storeOrganizer()
        val day = LocalDate.now().plusDays(2).atStartOfDay(ZoneId.systemDefault())
        val first = jobs.trip(jobs.bookRide(at = day.plusHours(4).toInstant())["id"].asInt)
        jobs.bookRide(at = day.plusHours(5).toInstant())
        val screen = Robolectric.buildActivity(TripDetailsAndTripTrackingActivity::class.java,
            TripDetailsAndTripTrackingActivity.createTripIntent(app, first)).setup()
        screen.get().manage { it is EditType.CancelTrip }
        until { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.get().shown<RideDetailsFragment>().child("PreemptiveCancelDialogFragment")
        // Counted after the cancel's toast and offer have appeared, so the recreated screen must
        // add no toast.
        val toasts = ShadowToast.shownToastCount()
        screen.recreate()
        val details = screen.get().shown<RideDetailsFragment>().also { it.child("PreemptiveCancelDialogFragment") }
        assertEquals(toasts, ShadowToast.shownToastCount())
        // Exactly one offer dialog fragment after recreation, so the offer was kept and not shown
        // a second time.
        assertEquals(1, details.childFragmentManager.fragments.count { it.tag == "PreemptiveCancelDialogFragment" })
    }

    @Test fun seriesCancelEndsTheSeriesComingRides() {
        // weeks = 1 books a series; its trips share the first trip's template id.
        val first = jobs.trip(jobs.bookRide(weeks = 1)["id"].asInt)
        val series = jobs.server.trips.trips.values.filter { it.int("trip_template_id") == first.tripTemplateId }
        // Guards that the series really has several rides, so the state check below covers more
        // than one.
        assertTrue(series.size > 1)
        val vm = jobs.rideDetails(first)
        vm.selectEditOption(EditType.CancelThisAndFuture)
        // The option confirmed is the one the emitted dialog config carries.
        vm.confirmEditOption(vm.dialogConfig.await().editType)
        val done = vm.confirmation.await()
        assertTrue(done.isSeriesCanceled)
        assertNull(done.preemptiveCancelTrips) // a series cancel offers no same-day rides
        // Every trip of the series on the server is now in state "canceled".
        assertEquals(setOf("canceled"), series.map { it.str("state") }.toSet())
    }

    /** A caregiver's cancel skips the cost check: a fixed confirm, then the caregiver cancel call. */
    @Test fun caregiverCancelGoesThroughTheCaregiverCall() {
        val trip = jobs.trip(jobs.bookRide()["id"].asInt)
        val vm = jobs.rideDetails(trip)
        vm.selectEditOption(EditType.CancelTripCaregiver)
        vm.confirmEditOption(vm.dialogConfig.await().editType)
        assertFalse(vm.confirmation.await().isSeriesCanceled)
        // The server stored the fixed caregiver cancellation description.
        assertEquals("Cancelled by a caregiver", jobs.server.trips.trips[trip.id]!!.str("cancellation_description"))
    }
}
