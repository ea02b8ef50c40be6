/*
 * Checks that the open main screen follows ride state changes sent on its events socket, using
 * TripJobs to sign in, book rides and push states. Each test waits until the server counts one
 * subscriber before driving the ride, so no state event is sent before the screen listens. The
 * first test watches the upcoming row's driver icon appear after a claim. The second drives a ride
 * to complete and checks that only one rating screen is started.
 */
package com.teltanix.hsd_android_v2.myRides

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.teltanix.hsd_android_v2.rating.RateTripActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The open main screen hears a ride's state changes on its events socket and refetches the ride: its upcoming row (with its stops) shows that a driver took it; a completed ride moves to the Completed tab and asks for one rating. */
@RunWith(RobolectricTestRunner::class)
class LiveTripUpdatesJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun aClaimedRideShowsItsDriverIcon() {
        val id = jobs.bookRide()["id"].asInt
        jobs.storeOrganizer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.myRidesListView)
        // The driver icon is the left compound drawable of the riders' names; it is null until a
        // driver has taken the ride.
        fun driverIcon() = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.riderNames)?.compoundDrawables?.get(0)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        // Waiting for the row's two stops to be drawn means the row is fully bound before the icon
        // is first checked.
        idleUntil { list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.waypointList).childCount == 2 } // the row's stops drawn
        assertNull(driverIcon())
        idleUntil { jobs.server.subscriberCount == 1 }
        jobs.drive(id, "claimed")
        idleUntil { driverIcon() != null }
    }

    @Test fun aCompletedRideMovesToCompletedAndAsksForOneRating() {
        val id = jobs.bookRide(3)["id"].asInt
        jobs.storeOrganizer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { jobs.server.subscriberCount == 1 }
        jobs.drive(id, "claimed", "checked_in", "waiting", "in_progress", "complete")
        main.findViewById<ViewPager>(R.id.myRidesVp).currentItem = 1
        val completed = main.findViewById<RecyclerView>(R.id.fenreVelRv)
        idleUntil { completed.findViewHolderForAdapterPosition(0) != null }
        // Runs two seconds of main-looper time so refetches from the earlier states finish and any
        // extra rating launch would show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the other state events' refetches
        // Drains every started activity; the list must be exactly one RateTripActivity.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(RateTripActivity::class.java.name), started)
    }
}
