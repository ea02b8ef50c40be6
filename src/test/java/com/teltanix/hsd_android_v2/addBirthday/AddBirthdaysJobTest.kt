/*
 * A Robolectric job test of booking for a rider whose birthday is missing. It signs in through
 * TripJobs, strips the birthdays on the server, drives BookingFlow to the riders step and accepts
 * the birthday prompt. It then builds the birthday screen from the intent the booking activity
 * started. After the date is saved, the test checks the server copy and hands the result back by
 * hand so that the flow can reach the anchor-type step.
 */
package com.teltanix.hsd_android_v2.addBirthday

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScheduleRidersBinding
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addBirthday.view.AddBirthdaysActivity
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.givePhoto
import com.teltanix.hsd_android_v2.scheduleFlow.BookingFlow
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleAnchorType.view.ScheduleAnchorTypeFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiders.view.ScheduleRidersFragment
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.cylevik.common.fragment.BirthdaySelectionDialogFragment

/** Booking for a rider without a birthday (whose row shows its photo) asks for it; the birthday screen saves it and the flow goes on with that rider. */
@RunWith(RobolectricTestRunner::class)
class AddBirthdaysJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built once per test instance, so each test gets its own signed-in server, which tearDown
     * shuts down.
     */
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun addBirthdays() {
        // With no rider holding a date of birth, choosing any rider makes the booking ask for one.
        jobs.server.store.passengers.values.forEach { it.remove("date_of_birth") }
        jobs.server.givePhoto("Milo")
        val flow = BookingFlow(jobs, app)
        val riders = ScheduleRidersBinding.bind(flow.step<ScheduleRidersFragment>().requireView()).scheduleRidersRv
        val row = flow.row(riders, 0) as ViewGroup
        idleUntil { row.findViewById<ImageView>(R.id.profileImg).drawable is BitmapDrawable } // the rider's photo (its loader posts with delays)
        // Taps the row's first child to select the rider before the flow moves on.
        row.getChildAt(0).performClick()
        flow.next()
        flow.step<ScheduleRidersFragment>().parentFragmentManager.findFragmentByTag("AddBirthdayDialog")!!
            .requireView().findViewById<View>(R.id.positiveBtn).performClick()
        // Robolectric only records the started activity, so the birthday screen is built by hand
        // from that intent.
        val started = shadowOf(flow.activity).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(AddBirthdaysActivity::class.java, started.intent).setup().get()
        val save = screen.findViewById<View>(R.id.saveButton)

        save.performClick() // no date yet: refused
        assertFalse(screen.isFinishing)
        flow.row(screen.findViewById<RecyclerView>(R.id.birthdaysList), 0).performClick()
        flow.idleUntil { screen.supportFragmentManager.fragments.any { it is BirthdaySelectionDialogFragment } }
        screen.supportFragmentManager.fragments.filterIsInstance<BirthdaySelectionDialogFragment>().single()
            .binding.run { datePicker.updateDate(2015, 3, 2); actionButton.performClick() }
        save.performClick()
        flow.idleUntil { screen.isFinishing }

        val stored = runBlocking { jobs.api.getPassengers() }!!.passengers!!.single().dateOfBirth!!
        assertEquals(listOf(2015, 4, 2), listOf(stored.year, stored.monthOfYear, stored.dayOfMonth))
        // Results are not delivered on their own; this hands RESULT_OK to the booking activity so
        // that it continues.
        shadowOf(flow.activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        flow.step<ScheduleAnchorTypeFragment>() // the flow goes on with the rider chosen, now with the birthday
        // Expects a single stop, whose passenger now carries the 2015 birthday.
        assertEquals(listOf(2015), flow.activity.bookingSession()!!.stops!!.map { it.passenger!!.dateOfBirth!!.year })
    }
}
