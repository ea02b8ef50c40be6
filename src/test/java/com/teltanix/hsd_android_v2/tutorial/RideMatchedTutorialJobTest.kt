/*
 * Drives the tutorial that appears once a booked ride is claimed, under Robolectric. A ride is
 * booked on the server held by TripJobs and set to claimed through jobs.drive. A plain host
 * activity then starts the tutorial, and the recorded intent is replayed into a real
 * RideMatchedIconTutorial. The main looper's fake clock is advanced so the delayed icon reveal
 * runs, and the shown flag is read from the preference store. A tap on the container closes the
 * screen.
 */
package com.teltanix.hsd_android_v2.tutorial

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.core.AppPreferenceStore
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.adapter.MyRidesAdapterView
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Once a ride has its driver, the tutorial lays the ride's row over the screen and pulses its driver icon; a tap closes it. */
@RunWith(RobolectricTestRunner::class)
class RideMatchedTutorialJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun theMatchedRidesIconPulses() {
        val id = jobs.bookRide()["id"].asInt
        jobs.drive(id, "claimed")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RideMatchedIconTutorial.start(jobs.trip(id), host)

        // start only records an intent on the host; building the tutorial from
        // shadowOf(host).nextStartedActivity gives it exactly the extras the trip was packed into.
        val tutorial = Robolectric.buildActivity(RideMatchedIconTutorial::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val icon = tutorial.findViewById<MyRidesAdapterView>(R.id.tripView).getTripImageView()
        assertNotEquals(View.VISIBLE, icon.visibility)
        // The icon is hidden at first and is visible once the looper's fake clock has moved on 600
        // ms, so this idle is what triggers the reveal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.VISIBLE, icon.visibility)
        assertTrue(AppPreferenceStore.didShowDriverAssignedIndicator(app))

        tutorial.findViewById<View>(R.id.containerView).performClick()
        assertTrue(tutorial.isFinishing)
    }
}
