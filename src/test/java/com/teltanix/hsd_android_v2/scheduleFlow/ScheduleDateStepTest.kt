package com.teltanix.hsd_android_v2.scheduleFlow

import app.dialog.MessageDialogBuilder
import app.trip.booking.TripStateHelper
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleDate.view.ScheduleDateFragment
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import us.cylevik.client.data.Region

/** In a region without weekend rides the date step refuses a Saturday, saying why, and takes a Monday. */
@RunWith(RobolectricTestRunner::class)
class ScheduleDateStepTest {

    @After
    fun clearRegion() = TripStateHelper.setRegion(null)

    @Test
    fun dateStepRefusesAWeekendDayWhereWeekendsAreClosed() {
        TripStateHelper.setRegion(Region(null, null))
        val activity = Robolectric.buildActivity(ScheduleFlowActivity::class.java).setup().get()
        val step = ScheduleDateFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()

        val saturday = DateTime().plusWeeks(1).withDayOfWeek(DateTimeConstants.SATURDAY)
        step.onDateSet(saturday.monthOfYear - 1, saturday.dayOfMonth, saturday.year)
        assertFalse(step.isComplete())
        step.showError()
        assertTrue(ShadowDialog.getLatestDialog() is MessageDialogBuilder && ShadowDialog.getLatestDialog().isShowing)

        val monday = saturday.plusDays(2)
        step.onDateSet(monday.monthOfYear - 1, monday.dayOfMonth, monday.year)
        assertTrue(step.isComplete())
    }
}
