package com.teltanix.hsd_android_v2.fenreVel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.rating.RateTripActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J10: the main screen's Completed tab lists a finished ride with a rating button, which opens the rating screen. */
@RunWith(RobolectricTestRunner::class)
class CompletedRidesJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun aFinishedRideIsListedAndAsksForARating() {
        val id = jobs.bookRide(3)["id"].asInt
        jobs.drive(id, "claimed", "checked_in", "waiting", "in_progress", "complete")
        jobs.storeOrganizer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager>(R.id.myRidesVp).currentItem = 1
        val list = main.findViewById<RecyclerView>(R.id.fenreVelRv)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        while (shadowOf(main).nextStartedActivity != null) Unit // the main screen's own offer to rate the newest ride
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.feedbackButton).performClick()
        assertEquals(RateTripActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
