/*
 * Builds a completed trip from JSON and opens the flow as "schedule again" does, with that trip
 * and a newly chosen date. It then inspects the booking session without stepping through any page.
 * No server or sign-in is involved; the session is filled only from the intent.
 */
package com.teltanix.hsd_android_v2.scheduleFlow

import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import mode.LocationMode
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonExtras

/** "Schedule again" on a completed ride opens the schedule flow prefilled with its riders, places and the chosen date. */
@RunWith(RobolectricTestRunner::class)
class ScheduleAgainPrefillTest {

    /**
     * The first waypoint is the anchor at Home with no riders; Sam rides to School on the second.
     */
    private val trip = GsonExtras.getGson().fromJson(
        """{"id":7,"type":"Trip","time_anchor":"pick_up","time_zone_name":"America/Los_Angeles","waypoints":[
            {"id":1,"anchor":true,"estimated_arrives_at":"2026-12-07T16:00:00Z","location":{"place_id":"home","name":"Home"}},
            {"id":2,"anchor":false,"estimated_arrives_at":"2026-12-07T16:30:00Z","location":{"place_id":"school","name":"School"},
             "passengers":[{"id":11,"first_name":"Sam"}]}]}""", Trip::class.java)

    @Test
    fun scheduleAgainPrefillsTheFlowFromTheCompletedRide() {
        // This 8:30 in Los Angeles, not the trip's own times, must become the session's date and
        // time.
        val date = DateTime(2027, 3, 1, 8, 30, DateTimeZone.forID("America/Los_Angeles"))
        val intent = ScheduleFlowActivity.createIntent(RuntimeEnvironment.getApplication(), trip, date)
        val session = Robolectric.buildActivity(ScheduleFlowActivity::class.java, intent).setup().get().bookingSession()!!

        // Month, day and year come from the chosen date, and hour and minute from its local 8:30.
        assertEquals(listOf(3, 1, 2027, 8, 30), listOf(session.month, session.day, session.year, session.hour, session.minute))
        // The trip's pick_up anchor at Home makes Home the shared pickup.
        assertEquals(LocationMode.SAME_PICKUP_DROPOFF, session.locationMode)
        assertEquals("home", session.anchorLocation?.location?.placeId)
        val sam = session.stops!!.single().passenger!!
        assertEquals("Sam", sam.firstName)
        // The rider's own place is the stop where he got off.
        assertEquals("school", session.getPassengerLocation(sam)?.location?.placeId)
        // a new ride: not an edit of the old one
        assertFalse(session.isUserEdited)
        assertTrue(session.isRecurring)
        // cloneTrip returns null here, in line with isUserEdited being false.
        assertNull(session.cloneTrip())
    }
}
