/*
 * Two tests of taking a rider off a ride. The first books a ride for the default organizer's rider
 * and adds the neighbor's rider through the server's join call. It then signs the neighbor in on
 * the real login screen with a stub chat backend running, removes their rider from the details
 * menu, and checks the server's ride keeps only the first family's rider. The second drives
 * RideDetailsViewModel directly: it books a ride for two riders and removes one. It then follows
 * the confirm dialog, the updated trip and the rebuilt rows.
 */
package com.teltanix.hsd_android_v2.tripDetails

import android.app.Activity
import app.location2.TripWaypoints
import com.dranebex.ui.Dranebex
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs
import com.teltanix.hsd_android_v2.login.LoginActivity
import com.teltanix.hsd_android_v2.login.signInOnScreen
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.chat.ChatBackend
import us.cylevik.client.util.EnvManager
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.until
import com.teltanix.hsd_android_v2.tripDetails.menu.EditType
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.manage
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import stubs.api.objs
import stubs.api.str
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Another family's organizer, logged in on the login screen, takes their rider off a shared ride from its details (opened from the
 *  main screen's upcoming list; Edit > Remove, confirm); the ride goes on without them. */
@RunWith(RobolectricTestRunner::class)
class RemoveRiderJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * No signIn here: the first test signs in on the login screen as the neighbor, and the second
     * calls signIn itself.
     */
    private val jobs = TripJobs(app)

    @After fun tearDown() = jobs.shutdown()

    @Test fun neighborTakesTheirRiderOffTheSharedRide() {
        // Noon two days ahead in the machine's own zone, built into an instant for the server.
        val id = jobs.bookRide(at = LocalDate.now().plusDays(2).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant())["id"].asInt // Milo's
        jobs.join(id, TripJobs.NEIGHBOR) // Sam rides along
        // The chat backend only has to live through the login, so it is stopped in finally even
        // when the sign-in fails.
        val chat = ChatBackend().start() // the login signs in to the chat too
        try {
            Dranebex.init(app, ChatBackend.apiKey())
            EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, app)
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.signInOnScreen(TripJobs.NEIGHBOR, "ride-safe-2026")
            AccountJobs.idleUntil { login.isFinishing } // the sign-in's animation runs on the clock
            assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        } finally { chat.stop() }
        val screen = jobs.fromMainScreen()
        screen.manage { it is EditType.RemoveRider }
        // until polls until the latest dialog is an AlertDialog, and its positive button confirms
        // the removal.
        until { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick() // "Remove Sam?"
        until { screen.isFinishing.takeIf { it } } // none of the neighbor's riders is aboard any more
        // Collects first names over every waypoint's passengers into a set, so a rider listed at
        // two stops counts once.
        assertEquals(setOf("Milo"), jobs.server.trips.trips[id]!!.objs("waypoints").flatMap { it.objs("passengers") }.map { it.str("first_name") }.toSet())
    }

    /** A lead organizer's rider removed from a ride the organizer keeps: the rows come from the ride after the removal. */
    @Test fun rowsFollowTheRideAfterTheRemoval() {
        jobs.signIn()
        jobs.storeOrganizer()
        val milo = jobs.riders().first()
        val alex = jobs.addRider("Alex")
        val trip = jobs.trip(jobs.bookRide(riders = listOf(milo, alex))["id"].asInt)
        val vm = jobs.rideDetails(trip)
        // The first rows list is kept so the rebuilt list can be told apart by reference later.
        val shown = vm.rides.await()
        vm.selectEditOption(EditType.RemoveRider(alex, "Alex"))
        val dialog = vm.dialogConfig.await()
        assertEquals("Remove Alex?", dialog.dialogModel.title)
        // The edit type the dialog carries is passed back to confirm it.
        vm.confirmEditOption(dialog.editType)
        val updated = vm.updatedTrip.await()
        assertEquals(listOf(milo), TripWaypoints.passengersOnTrip(updated).map { it.id })
        // Checked both on the trip the model emits and on a fresh read from the server, so the
        // change was saved and not only shown.
        assertEquals(listOf(milo), TripWaypoints.passengersOnTrip(jobs.trip(trip.id!!)).map { it.id })
        assertNull(vm.confirmation.value) // Milo still rides: the screen stays
        // Waits for a new rows list by identity, then takes its single row of view type 2 and that
        // row's waypoint items.
        val stops = until { vm.rides.value?.takeIf { it !== shown } }.single { it.viewType == 2 }.waypointItems!!
        // A stop header starting with the group string would mark a shared ride; with one rider
        // left none may remain.
        assertFalse(stops.any { it.headerText.startsWith(app.getString(R.string.group)) }) // no longer a group ride
    }
}
