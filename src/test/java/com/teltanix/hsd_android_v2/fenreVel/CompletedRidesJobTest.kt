/*
 * Books three rides for three riders, drives each one to complete on the test server, then opens
 * MainActivity on its second tab and checks the completed list. Rows must come newest first, show
 * the day of the month in the ride's own time zone, and the feedback button must start
 * RateTripActivity.
 */
package com.teltanix.hsd_android_v2.fenreVel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.rating.RateTripActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.row
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen's Completed tab lists finished rides newest first, each with its day of the month, and a rating button that opens the rating screen. */
@RunWith(RobolectricTestRunner::class)
class CompletedRidesJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun finishedRidesAreListedNewestFirstWithTheirDayAndAskForARating() {
        // The first rider is the one already on the account; two more are added so each ride
        // carries a distinct name to check the order by.
        val riders = listOf(jobs.riders().first(), jobs.addRider("Ana"), jobs.addRider("Ben"))
        // The offsets are 3 + 24*i, so 3, 27 and 51, which makes Ben's ride the newest and the
        // first row.
        val ids = riders.mapIndexed { i, rider -> jobs.bookRide(3L + 24 * i, riders = listOf(rider))["id"].asInt }
        // Each ride passes through the statuses in order, up to complete.
        ids.forEach { jobs.drive(it, "claimed", "checked_in", "waiting", "in_progress", "complete") }
        // The organizer is stored after the rides are complete and before MainActivity is built.
        jobs.storeOrganizer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Index 1 of the pager is the Completed tab.
        main.findViewById<ViewPager>(R.id.myRidesVp).currentItem = 1
        val list = main.findViewById<RecyclerView>(R.id.fenreVelRv)
        // The list fills after loading, so the wait ends once all three rides are listed.
        idleUntil { list.adapter?.itemCount == 3 }
        val rows = (0..2).map { list.row(it) }
        assertEquals(listOf("Ben", "Ana", "Milo"), rows.map { it.findViewById<TextView>(R.id.riderNames).text.toString() })
        val newest = jobs.trip(ids.last())
        // The day is computed in the ride's own time zone, so the check holds whatever zone the
        // test machine uses. For example, 02:00 UTC on the 13th is still the 12th in a zone eight
        // hours behind.
        val day = newest.billingStartsAt!!.withZone(DateTimeZone.forID(newest.timeZoneName)).dayOfMonth.toString()
        assertEquals(day, rows[0].findViewById<TextView>(R.id.calendarDate).text.toString())
        while (shadowOf(main).nextStartedActivity != null) Unit // the main screen's own offer to rate the newest ride
        rows[0].findViewById<View>(R.id.feedbackButton).performClick()
        // nextStartedActivity is used without a null check, so a tap that starts nothing fails the
        // test with an exception.
        assertEquals(RateTripActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
