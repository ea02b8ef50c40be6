/*
 * Attaches the anchor-type fragment to a bare ScheduleFlowActivity and checks its completion gate
 * through isComplete and showError. It then makes the choice by clicking the bound option view,
 * and reads the result back through getSelectedRideType and the option's checkmark visibility.
 */
package com.teltanix.hsd_android_v2.scheduleFlow

import android.view.View
import app.dialog.MessageDialogBuilder
import app.binding.ViewScheduleRideTypeBinding
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleAnchorType.view.ScheduleAnchorTypeFragment
import mode.LocationMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The ride-type step of the schedule flow refuses to go on until an option is chosen; a second tap clears the choice. */
@RunWith(RobolectricTestRunner::class)
class ScheduleRideTypeStepTest {

    @Test
    fun rideTypeStepRefusesWithoutAChoice() {
        val activity = Robolectric.buildActivity(ScheduleFlowActivity::class.java).setup().get()
        val step = ScheduleAnchorTypeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()

        // A fresh fragment has nothing preselected, so the step starts incomplete.
        assertFalse(step.isComplete())
        step.showError()
        assertTrue(ShadowDialog.getLatestDialog() is MessageDialogBuilder && ShadowDialog.getLatestDialog().isShowing)

        // Binding to the fragment's existing view reuses its views instead of inflating new ones,
        // so clicks reach the fragment's own listeners.
        val binding = ViewScheduleRideTypeBinding.bind(step.requireView())
        binding.dropoffType.performClick()
        assertTrue(step.isComplete())
        assertEquals(LocationMode.SAME_DROPOFF, step.getSelectedRideType())
        assertEquals(View.VISIBLE, binding.dropoffType.findViewById<View>(com.teltanix.hsd_android_v2.R.id.rideTypeCheckmark).visibility)
        // Tapping the same option again toggles it off, leaving no selection rather than keeping
        // the last one.
        binding.dropoffType.performClick()
        assertNull(step.getSelectedRideType())
    }
}
