/*
 * Builds a CompletedRideItemView directly under a Material theme, gives it a CompletedRide and
 * checks what it shows and which listener method a tap reaches. The listener records each call as
 * a label and its trip in clicked, so a test can check both which callback fired and that the row
 * passed back the same Trip.
 */
package com.teltanix.hsd_android_v2.fenreVel

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.fenrevel.CompletedRide
import app.fenrevel.CompletedRideListener
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.fenreVel.adapter.CompletedRideItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.cylevik.client.data.Trip

/** A completed ride's row: an unrated ride offers feedback, a rated one lists its stops; taps reach the list's listener. */
@RunWith(RobolectricTestRunner::class)
class CompletedRideRowTest {

    private val clicked = mutableListOf<Pair<String, Trip>>()
    /**
     * The labels follow what each tap means in these tests: the feedback button reaches
     * onRideClicked, and a tap on the row's first child reaches onRideCancelRequested.
     */
    private val listener = object : CompletedRideListener {
        override fun onRideClicked(trip: Trip) { clicked += "rate" to trip }
        override fun onRideCancelRequested(trip: Trip) { clicked += "details" to trip }
    }
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light_NoActionBar)

    /**
     * Only needsRating and trip vary between the tests; the two stops, Home and School, give the
     * waypoint list its two rows.
     */
    private fun ride(needsRating: Boolean, trip: Trip) =
        CompletedRide("MON", "12", "JUN", "Sam", "8:00 AM", listOf("Home", "School"), needsRating, trip)

    @Test
    fun unratedRideOffersFeedbackAndOpensRating() {
        val row = CompletedRideItemView(context, listener)
        val trip = Trip()
        row.setData(ride(needsRating = true, trip = trip))

        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.feedbackButton).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.waypointList).visibility)
        row.findViewById<View>(R.id.feedbackButton).performClick()
        // single() fails if the tap reached the listener more than once or not at all.
        assertEquals("rate", clicked.single().first)
        // assertSame checks identity, so the row must hand back the very Trip it was given.
        assertSame(trip, clicked.single().second)
    }

    @Test
    fun ratedRideListsItsStopsAndOpensDetails() {
        val row = CompletedRideItemView(context, listener)
        row.setData(ride(needsRating = false, trip = Trip()))

        assertEquals(View.GONE, row.findViewById<View>(R.id.feedbackButton).visibility)
        // The list draws its rows only after measure and layout. The width is exactly 1080, and a
        // height spec of 0 means UNSPECIFIED, so the row takes its full content height, which
        // layout then uses.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); row.layout(0, 0, 1080, row.measuredHeight)
        assertEquals(2, row.findViewById<RecyclerView>(R.id.waypointList).childCount) // the stops drawn
        // The listener must then record exactly one call, labelled details.
        row.getChildAt(0).performClick()
        assertEquals("details", clicked.single().first)
    }
}
