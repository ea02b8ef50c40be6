/*
 * The first test books a ride for 8:30 two days ahead in the places' zone and opens it from the
 * main screen. It checks the first two row types, two stops, an exact pickup time and an estimated
 * drop-off time. It then expands the row of view type 5 and checks its line-item list draws
 * children. The second test builds RideDetailsHelper directly and turns the server's
 * cancellation-cost answer into the confirm title, once for a fresh ride and once for one the
 * driver has checked in to.
 */
package com.teltanix.hsd_android_v2.tripDetails

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.rideRows
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.stopTimes
import java.time.LocalDate
import java.time.ZoneId
import app.providers.ResourceProvider
import features.TripCostType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ridedetails.RideDetailsAdapter
import ridedetails.RideDetailsHelper
import us.cylevik.client.request.CancellationCostRequest

/** An upcoming ride's row on the main screen opens the ride details screen, which lists its driver card and its stops with their times. */
@RunWith(RobolectricTestRunner::class)
class RideDetailsJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.shutdown()

    @Test fun openedRideIsLoadedWithItsStops() {
        jobs.storeOrganizer()
        // The ride time is set in this zone so the screen shows 8:30am whatever zone the test
        // machine uses.
        val zone = ZoneId.of("America/Los_Angeles") // the places' zone
        jobs.bookRide(at = LocalDate.now(zone).plusDays(2).atTime(8, 30).atZone(zone).toInstant())
        val list = jobs.fromMainScreen().rideRows()
        val rows = (list.adapter as RideDetailsAdapter).items
        assertEquals(listOf(1, 2), rows.map { it.viewType }.take(2))
        assertEquals(2, rows[1].waypointItems!!.size)
        val times = stopTimes(list)
        // Only the drop-off's hour and its Est. prefix are fixed, as its minutes are estimated;
        // the assertion message lists the times if it fails.
        assertTrue(times.toString(), times.size == 2 && times[0].matches(Regex("8:30am P[SD]T")) && times[1].matches(Regex("Est\\. 8:\\d\\dam P[SD]T")))
        // A row off screen has no view holder, so the list scrolls to it and the main looper idles
        // before the holder is looked up.
        val fare = rows.indexOfFirst { it.viewType == 5 }.also { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle() }
        list.findViewHolderForAdapterPosition(fare)!!.itemView.findViewById<View>(R.id.showDetailsButton).performClick()
        // The expansion is drawn on the main looper, so it is idled before the child count is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.findViewHolderForAdapterPosition(fare)!!.itemView.findViewById<RecyclerView>(R.id.billingLineItemList).childCount > 0) // the fare's lines drawn
    }

    /** Cancelling first asks the server what it costs; the confirm title names the fee, or none when it is free. */
    @Test fun cancelConfirmNamesTheQuotedFee() {
        val helper = RideDetailsHelper(ResourceProvider(app.resources, app), app)
        // The suspending API call runs in runBlocking with an empty list in the request, and its
        // answer goes straight to toCancelTitle.
        fun title(id: Int) = helper.toCancelTitle(runBlocking { jobs.api.requestCancellationCost(id, TripCostType.CANCEL_TRIP, CancellationCostRequest(ArrayList())) })
        assertEquals("Cancel ride?", title(jobs.bookRide()["id"].asInt))
        val late = jobs.bookRide(3)["id"].asInt
        // Once the ride is claimed and checked in, the server quotes a fee; the regex accepts any
        // dollar amount with digits, dots and commas.
        jobs.drive(late, "claimed", "checked_in")
        title(late).let { assertTrue(it, it.matches(Regex("""Cancel ride for a \$[0-9.,]+ fee\?"""))) }
    }
}
