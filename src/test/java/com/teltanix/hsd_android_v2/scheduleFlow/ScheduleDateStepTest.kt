/*
 * Drives the schedule flow's date fragment inside a real ScheduleFlowActivity under Robolectric.
 * Each test attaches the fragment with commitNow so its view exists at once, feeds dates through
 * onDateSet and reads the verdict from isComplete. The first test depends on the region that
 * TripStateHelper holds globally, so the region is reset after every test. The second test pins
 * both the Joda clock and the default zone, and restores both in a finally block so later tests
 * see the real ones.
 */
package com.teltanix.hsd_android_v2.scheduleFlow

import app.dialog.MessageDialogBuilder
import app.trip.booking.TripStateHelper
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleDate.view.ScheduleDateFragment
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import us.cylevik.client.data.Region
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonExtras

/** In a region without weekend rides the date step refuses a Saturday, saying why, and takes a Monday. */
@RunWith(RobolectricTestRunner::class)
class ScheduleDateStepTest {

    /**
     * TripStateHelper keeps the region statically, so without this reset a closed-weekend region
     * would leak into any later test in the same JVM.
     */
    @After
    fun clearRegion() = TripStateHelper.setRegion(null)

    @Test
    fun dateStepRefusesAWeekendDayWhereWeekendsAreClosed() {
        // The region is set before the activity and fragment are created, so both see it from the
        // start.
        TripStateHelper.setRegion(Region(null, null))
        val activity = Robolectric.buildActivity(ScheduleFlowActivity::class.java).setup().get()
        val step = ScheduleDateFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()

        // Next week's Saturday always lies six to twelve days ahead (from a Sunday, six days; from
        // a Monday, twelve), so a refusal can only come from the weekday rule and not from a past
        // date.
        val saturday = DateTime().plusWeeks(1).withDayOfWeek(DateTimeConstants.SATURDAY)
        // onDateSet takes the month zero-based while Joda's monthOfYear is one-based, hence the
        // minus one; the argument order is month, day, year.
        step.onDateSet(saturday.monthOfYear - 1, saturday.dayOfMonth, saturday.year)
        assertFalse(step.isComplete())
        // The refusal must come with a visible MessageDialogBuilder dialog, found through
        // ShadowDialog's record of the latest dialog shown.
        step.showError()
        assertTrue(ShadowDialog.getLatestDialog() is MessageDialogBuilder && ShadowDialog.getLatestDialog().isShowing)

        // Two days after that Saturday is the following Monday, in the same region, so the step
        // must now complete.
        val monday = saturday.plusDays(2)
        step.onDateSet(monday.monthOfYear - 1, monday.dayOfMonth, monday.year)
        assertTrue(step.isComplete())
    }

    /** Booking again a ride whose zone is east of the phone's: today in that zone is not a past date. */
    @Test
    fun dateStepTakesTodayInTheRidesZone() {
        // The phone's zone is saved so the finally block can put it back.
        val phoneZone = DateTimeZone.getDefault()
        DateTimeZone.setDefault(DateTimeZone.UTC)
        // DateTime() and every now-based check in Joda read this fixed instant until
        // setCurrentMillisSystem runs in the finally block.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 6, 3, 2, 0, DateTimeZone.UTC).millis) // a Wednesday, 14:00 in Auckland
        try {
            // A minimal trip parsed through the app's own Gson, with a pick-up anchor, the ride's
            // zone name and two waypoints, the first being the anchor; createIntent carries it
            // into the flow as the ride to book again.
            val trip = GsonExtras.getGson().fromJson(
                """{"id":7,"type":"Trip","time_anchor":"pick_up","time_zone_name":"Pacific/Auckland","waypoints":[
                {"id":1,"anchor":true,"location":{"place_id":"home"}},{"id":2,"anchor":false,"location":{"place_id":"school"}}]}""",
                Trip::class.java)
            val intent = ScheduleFlowActivity.createIntent(RuntimeEnvironment.getApplication(), trip, null)
            val activity = Robolectric.buildActivity(ScheduleFlowActivity::class.java, intent).setup().get()
            val step = ScheduleDateFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()
            // Month 5 is zero-based, so this names the fixed instant's own calendar day, which is
            // today in both zones.
            step.onDateSet(5, 3, 2026)
            assertTrue(step.isComplete())
        } finally {
            // Skipping either restore would leave a frozen clock or a UTC default for every later
            // test in the same JVM.
            DateTimeUtils.setCurrentMillisSystem()
            DateTimeZone.setDefault(phoneZone)
        }
    }
}
