/*
 * Seeds one saved rider into AppPreferenceStore, attaches the riders fragment and has its
 * presenter reload so that the list picks the rider up. The main looper is idled so that posted
 * list updates land before any check. The test then checks the continue gate with nothing chosen,
 * lays the list out so that rows exist, and taps the first row to select that rider.
 */
package com.teltanix.hsd_android_v2.scheduleFlow

import android.os.Looper
import android.view.ViewGroup
import app.binding.ScheduleRidersBinding
import app.core.AppPreferenceStore
import app.dialog.MessageDialogBuilder
import com.teltanix.hsd_android_v2.layOutTall
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiders.view.ScheduleRidersFragment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.cylevik.client.data.Passenger

/** The riders step refuses to go on with no rider chosen; tapping a saved rider chooses it. */
@RunWith(RobolectricTestRunner::class)
class ScheduleRidersStepTest {

    @Test
    fun ridersStepRefusesWithoutARider() {
        val activity = Robolectric.buildActivity(ScheduleFlowActivity::class.java).setup().get()
        val rider = Passenger("Ann", "Lee", null, DateTime(2015, 1, 1, 0, 0), null, null, null, false, null, emptyList())
        // The rider is stored before the fragment is attached, so the reload below reads exactly
        // this one rider.
        AppPreferenceStore.setPassengers(listOf(rider), activity)
        val step = ScheduleRidersFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()
        step.presenter.reload()
        // Idling the main looper runs anything the reload posted, before the first assertion looks
        // at the step.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(step.canContinue())
        step.onContinueClicked()
        assertTrue(ShadowDialog.getLatestDialog() is MessageDialogBuilder && ShadowDialog.getLatestDialog().isShowing)

        val list = ScheduleRidersBinding.bind(step.requireView()).scheduleRidersRv
        // An unmeasured RecyclerView has no child rows, so without a layout pass giving it height,
        // getChildAt(0) would be null.
        list.layOutTall(1920)
        (list.getChildAt(0) as ViewGroup).getChildAt(0).performClick() // the row's card takes the tap
        // One tap on one row selects exactly one rider.
        assertEquals(1, step.selectedCount)
        assertTrue(step.canContinue())
    }
}
