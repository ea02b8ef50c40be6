/*
 * Turns a booked ride into a claimed one on the stub server and opens its details screen. It then
 * taps the driver's name in the first row and builds the bio activity from the intent that tap
 * started. Finally it checks the bio's name, vehicle and body texts against what the server
 * assigned. TripJobs supplies the server, the signed-in client and the row helpers, and the server
 * is shut down after each test so its fixed port is free again.
 */
package com.teltanix.hsd_android_v2.tripDetails

import android.view.View
import android.widget.TextView
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.row
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.rideRows
import com.teltanix.hsd_android_v2.tripDetails.bio.DriverBioActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** On a claimed ride's details screen, the driver's name opens the bio of the driver the server assigned: name, vehicle and bio. */
@RunWith(RobolectricTestRunner::class)
class DriverBioJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * signIn runs while the test class is constructed, so every test starts with rebuilt REST
     * singletons and an organizer session.
     */
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun bioShowsTheAssignedDriver() {
        val id = jobs.bookRide(3)["id"].asInt
        jobs.drive(id, "claimed")
        val screen = jobs.openRide(jobs.trip(id))
        screen.rideRows().row(0).findViewById<View>(R.id.nameTextView).performClick() // the driver card
        // Robolectric records a started activity without launching it, so the bio screen is built
        // by hand from the intent read after the click.
        val bio = Robolectric.buildActivity(DriverBioActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        fun text(id: Int) = bio.findViewById<TextView>(id).text.toString()
        assertEquals("Priya", text(R.id.driverBioNameTextView))
        assertEquals("Toyota Sienna - Silver", text(R.id.driverBioVehicleTextView))
        assertEquals("Mother of two, 8 years driving kids.", text(R.id.driverBioBodyTextView))
    }
}
