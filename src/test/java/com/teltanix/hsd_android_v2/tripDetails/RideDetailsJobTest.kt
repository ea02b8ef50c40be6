package com.teltanix.hsd_android_v2.tripDetails

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.rideRows
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity
import app.providers.ResourceProvider
import features.TripCostType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ridedetails.RideDetailsAdapter
import ridedetails.RideDetailsHelper
import us.cylevik.client.request.CancellationCostRequest

/** J14: a link with a ride's uuid opens the ride details screen, which loads the ride and lists its driver card and stops. */
@RunWith(RobolectricTestRunner::class)
class RideDetailsJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun openedRideIsLoadedWithItsStops() {
        val intent = TripDetailsAndTripTrackingActivity.createIntent(app, jobs.bookRide()["uuid"].asString)
        val list = Robolectric.buildActivity(TripDetailsAndTripTrackingActivity::class.java, intent).setup().get().rideRows()
        val rows = (list.adapter as RideDetailsAdapter).items
        assertEquals(listOf(1, 2), rows.map { it.viewType }.take(2))
        assertEquals(2, rows[1].waypointItems!!.size)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView).childCount) // the stops drawn
        val fare = rows.indexOfFirst { it.viewType == 5 }.also { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle() }
        list.findViewHolderForAdapterPosition(fare)!!.itemView.findViewById<View>(R.id.showDetailsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.findViewHolderForAdapterPosition(fare)!!.itemView.findViewById<RecyclerView>(R.id.billingLineItemList).childCount > 0) // the fare's lines drawn
    }

    /** J16: cancelling first asks the server what it costs; the confirm title names the fee, or none when it is free. */
    @Test fun cancelConfirmNamesTheQuotedFee() {
        val helper = RideDetailsHelper(ResourceProvider(app.resources, app), app)
        fun title(id: Int) = helper.toCancelTitle(runBlocking { jobs.api.requestCancellationCost(id, TripCostType.CANCEL_TRIP, CancellationCostRequest(ArrayList())) })
        assertEquals("Cancel ride?", title(jobs.bookRide()["id"].asInt))
        val late = jobs.bookRide(3)["id"].asInt
        jobs.drive(late, "claimed", "checked_in")
        title(late).let { assertTrue(it, it.matches(Regex("""Cancel ride for a \$[0-9.,]+ fee\?"""))) }
    }
}
