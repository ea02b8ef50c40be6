package com.teltanix.hsd_android_v2.tripDetails

import android.app.Activity
import android.widget.TextView
import app.elements.ElementType
import com.google.gson.JsonParser
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.scheduleFlow.BookingFlow
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleLocation.view.ScheduleLocationFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleSummary.view.ScheduleSummaryFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleTime.view.ScheduleTimeFragment
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.manage
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.rideRows
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.stopTimes
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.until
import com.teltanix.hsd_android_v2.tripDetails.menu.EditType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonExtras
import java.time.ZoneId
import java.time.ZonedDateTime

/** On the lead organizer's ride details (opened from the main screen), Edit > "Edit ride" opens the schedule flow on the ride;
 *  one Next a page keeps its choices, a new time is quoted and saved, and the details show it. */
@RunWith(RobolectricTestRunner::class)
class EditRideJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn().quietAnalytics()

    @After fun tearDown() = jobs.shutdown()

    @Test fun editOpensTheScheduleFlowWithTheRide() {
        jobs.server.store.locations.values.single { it["name"].asString == "Home" } // its pickup notes (the pickup page asks for them)
            .add("pickup_procedure", JsonParser.parseString("""{"description":"Door","time":5,"instructions":"Ring the bell"}"""))
        jobs.storeOrganizer()
        // a weekday both here and in the places' zone: the region takes no weekend rides, so the date page would keep a weekend
        val days = (2L..5L).first { d -> listOf(ZoneId.systemDefault(), ZoneId.of("America/Los_Angeles")).all { ZonedDateTime.now(it).plusDays(d).dayOfWeek.value < 6 } }
        val trip = jobs.trip(jobs.bookRide(hoursAhead = 24 * days)["id"].asInt)
        val screen = jobs.fromMainScreen()
        screen.manage { it is EditType.EditTrip }
        val started = until { shadowOf(screen).nextStartedActivityForResult }
        assertEquals(ScheduleFlowActivity.REQUEST_SCHEDULE, started.requestCode)
        assertTrue(started.intent.getBooleanExtra(ScheduleFlowActivity.EXTRA_EDITING, false))
        val read = GsonExtras.getExtraFromIntent(started.intent, ScheduleFlowActivity.EXTRA_TRIP, Trip::class.java)!!
        assertEquals(trip.waypoints!!.map { it.id }, read.waypoints!!.map { it.id })

        val flow = BookingFlow(jobs, app) { started.intent }
        while (flow.activity.currentElement() != ElementType.TRIP_TIME_PICKUP) { // each page once, as the ride has it
            val page = flow.activity.currentElement()
            flow.activity.supportFragmentManager.fragments.filterIsInstance<ScheduleLocationFragment>().singleOrNull { it.isResumed }
                ?.let { places -> flow.idleUntil { places.getItemCount() > 1 } } // its places are shown
            flow.next()
            assertNotEquals("Next stayed on $page", page, flow.activity.currentElement())
        }
        flow.step<ScheduleTimeFragment>().onTimeUpdated(17, 30)
        flow.next()
        val summary = flow.step<ScheduleSummaryFragment>().requireView()
        flow.idleUntil { flow.activity.bookingSession()?.parsedInactiveTrip != null } // quoted (trips/eta)
        flow.idleUntil { summary.findViewById<TextView>(R.id.totalFareValue).text.isNotBlank() }
        flow.save(R.string.save)
        flow.idleUntil { flow.activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(flow.activity).resultCode)

        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(flow.activity).resultIntent)
        val list = screen.rideRows()
        until { stopTimes(list).firstOrNull()?.takeIf { it.matches(Regex("5:30pm P[SD]T")) } } // the new pickup time
    }

    /** Turned after Edit > "Edit ride" (the screen is made again), the details don't open the schedule flow a second time. */
    @Test fun aRecreatedDetailsScreenDoesNotOpenTheEditAgain() {
        jobs.storeOrganizer()
        val trip = jobs.trip(jobs.bookRide()["id"].asInt)
        val details = Robolectric.buildActivity(TripDetailsAndTripTrackingActivity::class.java,
            TripDetailsAndTripTrackingActivity.createTripIntent(app, trip)).setup()
        details.get().manage { it is EditType.EditTrip }
        until { shadowOf(details.get()).nextStartedActivityForResult }
        details.recreate()
        details.get().rideRows()
        assertNull(shadowOf(details.get()).nextStartedActivityForResult)
    }
}
