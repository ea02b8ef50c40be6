/*
 * Drives ScheduleFlowActivity step by step for the job tests. The constructor stores the signed-in
 * organizer and saves the server's passengers and favorite locations as the sign-in sync would.
 * Only then does it build the activity from open(), so the steps have riders and places to list.
 * Every helper waits through idleUntil on the main looper: step finds the single resumed page of a
 * type, row turns a list's rows into views, and next and save tap the flow's buttons after
 * checking which ones show.
 */
package com.teltanix.hsd_android_v2.scheduleFlow

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewScheduleRideTypeBinding
import app.binding.ScheduleRidersBinding
import app.core.AppPreferenceStore
import app.resources.LocationManager2
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.layOutTall
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleAnchorType.view.ScheduleAnchorTypeFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiders.view.ScheduleRidersFragment
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import us.cylevik.client.data.SettingsTripType

/** The schedule flow on the intent [open] gives (by default the rides screen's), for the signed-in parent once the riders and places are synced. */
class BookingFlow(jobs: TripJobs, app: Context, open: () -> Intent = { Intent(app, ScheduleFlowActivity::class.java) // as MyRidesFragmentContainer.openScheduleFlow
    .putExtra(ScheduleFlowActivity.EXTRA_TRIP_TYPE, SettingsTripType.TRIP.name) }) {
    // Assigned once in init; every other member acts on this instance.
    val activity: ScheduleFlowActivity

    init {
        jobs.storeOrganizer()
        runBlocking { // what the sync after sign-in stores
            AppPreferenceStore.savePassengers(jobs.api.getPassengers()?.passengers, app)
            LocationManager2.obtainInstance().retrieveFavoriteLocations(app)
        }
        activity = Robolectric.buildActivity(ScheduleFlowActivity::class.java, open()).setup().get()
    }

    fun idleUntil(done: () -> Boolean) {
        // Each round idles the main looper, then checks the condition, then sleeps 10 ms for
        // background work. After 500 rounds it fails with "timed out", and a condition that is
        // already true still costs one idle pass.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
        error("timed out")
    }

    /** The step on screen (the pager resumes only the current page). */
    inline fun <reified T : Fragment> step(): T {
        idleUntil { activity.supportFragmentManager.fragments.any { it is T && it.isResumed } }
        // single fails if two resumed pages of the same type exist at once.
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single { it.isResumed }
    }

    /** Taps Next, which shows alone (the Save/Undo pair is hidden) on the steps before the rider order and an edit's last step. */
    fun next() = activity.run {
        // Fails before tapping when Save or Cancel is showing, so calling next on the rider-order
        // step or on an edit's last step stops here.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(R.id.action_button, R.id.save_button, R.id.cancel_button).map { findViewById<View>(it).visibility })
        findViewById<View>(R.id.action_button).performClick()
    }

    /** The secondary button (the rider-order step's and an edit's last step's), which reads [label]. */
    fun save(label: Int) = activity.findViewById<TextView>(R.id.save_button).run {
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cancel_button).visibility) // with its Undo/Cancel
        // Checking the label tells Save apart from the same button when it reads Next.
        assertEquals(activity.getString(label), text.toString()); performClick()
    }

    /** Lays [list] out once it has more than [atLeast] rows and returns its row [index]. */
    fun row(list: RecyclerView, index: Int, atLeast: Int = index): View {
        // With atLeast defaulting to index, rows 0 to index must exist: row(list, 2) waits for
        // three or more.
        idleUntil { (list.adapter?.itemCount ?: 0) > atLeast }
        // Lays the list out 4000 tall so its rows become child views; getChildAt counts only
        // laid-out children.
        list.layOutTall(4000)
        return list.getChildAt(index)
    }

    /** Chooses the first [riders] riders and a ride type ("same pickup" unless [type] says): the flow then asks for the places. */
    fun riderAndRideType(riders: Int = 1, type: (ViewScheduleRideTypeBinding) -> View = { it.pickupType }) {
        val list = ScheduleRidersBinding.bind(step<ScheduleRidersFragment>().requireView()).scheduleRidersRv
        // Rows 0 to riders-1 are tapped, and each tap first waits for its own row to exist.
        repeat(riders) { (row(list, it) as ViewGroup).getChildAt(0).performClick() } // the row's card takes the tap
        next()
        // type picks which view on the ride-type page is tapped.
        type(ViewScheduleRideTypeBinding.bind(step<ScheduleAnchorTypeFragment>().requireView())).performClick()
        next()
    }
}
