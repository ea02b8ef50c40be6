package com.teltanix.hsd_android_v2.scheduleFlow

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.ActiveTripStates
import app.dialog.MessageDialogBuilder
import app.resources.ResourceIds
import app.rides.TripsRemoteSource
import com.google.gson.JsonParser
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleDate.view.ScheduleDateFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleLocation.view.ScheduleLocationFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleSummary.view.ScheduleSummaryFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleTime.view.ScheduleTimeFragment
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.util.SortOrder

/** J11: "Schedule a ride" books a ride for one rider, step by step; the ride is then on the server and in the upcoming list. */
@RunWith(RobolectricTestRunner::class)
class BookRideJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn().quietAnalytics()
    private val day = LocalDate.now().plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY)

    @After fun tearDown() = jobs.server.shutdown()

    /** Rider, "same pickup", home then school, [day] at 16:45 (the phone's time): the quoted summary. */
    private fun toSummary(): BookingFlow {
        // the parent's saved pickup notes for home (a pickup place needs them)
        jobs.server.store.locations.values.single { it["name"].asString == "Home" }
            .add("pickup_procedure", JsonParser.parseString("""{"description":"Door","time":5,"instructions":"Ring the bell"}"""))
        val flow = BookingFlow(jobs, app)
        flow.riderAndRideType()
        for (place in listOf(1, 2)) { // home (rows: add, Home, School), then school
            val places = flow.step<ScheduleLocationFragment>().requireView().findViewById<RecyclerView>(R.id.scheduleLocationRv)
            (flow.row(places, place, 2) as ViewGroup).getChildAt(0).performClick()
            flow.next()
        }
        flow.step<ScheduleDateFragment>().onDateSet(day.monthOfYear - 1, day.dayOfMonth, day.year)
        flow.next()
        flow.step<ScheduleTimeFragment>().onTimeUpdated(16, 45)
        flow.next()
        flow.step<ScheduleSummaryFragment>()
        runCatching { flow.idleUntil { flow.activity.bookingSession()?.parsedInactiveTrip != null } }.onFailure { // quoted (trips/eta)
            throw AssertionError("no quote; dialog: " + ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }, it)
        }
        return flow
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** Books from the summary and closes the "booked" dialog; returns the upcoming rides. */
    private fun book(flow: BookingFlow): List<Trip> {
        flow.next()
        flow.idleUntil { (ShadowDialog.getLatestDialog() as? MessageDialogBuilder)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(ResourceIds.buttonRight).performClick()
        assertTrue(texts(dialog.window!!.decorView).toString(), flow.activity.isFinishing)
        return runBlocking { TripsRemoteSource(jobs.api).fetchTrips(SortOrder.ASCENDING, ActiveTripStates.activeStates.toTypedArray(), 1, 50) }!!.trips!!
    }

    /** Each ride's pickup: its date and time on the phone. */
    private fun pickups(rides: List<Trip>) = rides.map { ride ->
        ride.waypoints!!.first().estimatedArrivesAt!!.withZone(DateTimeZone.getDefault()).let { listOf(it.toLocalDate(), it.hourOfDay, it.minuteOfHour) }
    }

    @Test fun bookOneWayRideForOneRider() {
        val booked = book(toSummary()).single()
        assertEquals(TripState.UNCLAIMED, booked.state)
        assertEquals(listOf("Home", "School"), booked.waypoints!!.map { it.location?.name })
        assertEquals(listOf("Milo"), booked.waypoints!!.first().passengers!!.map { it.firstName })
        assertEquals(listOf(listOf(day, 16, 45)), pickups(listOf(booked)))
    }

    /** "Repeat" on the summary books a weekly series (trips/repeating): by default on the ride's weekday, up to a week later. */
    @Test fun bookWeeklySeries() {
        val flow = toSummary()
        flow.step<ScheduleSummaryFragment>().requireView().findViewById<SwitchCompat>(R.id.switchCompat).performClick()
        val series = book(flow)
        assertEquals(listOf(listOf(day, 16, 45), listOf(day.plusWeeks(1), 16, 45)), pickups(series))
    }
}
