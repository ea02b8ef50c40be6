/*
 * Drives the first-run places list in Robolectric against the server that signedInParent prepares.
 * The test taps the list's first row, checks that the place chooser is started for a result, hands
 * back a chosen place as JSON and waits until the adapter lists it. The local names helper is the
 * only synchronization: every read of the list goes through it.
 */
package com.teltanix.hsd_android_v2.ftueRidersLocations

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.locations.ui.LocationAdapter
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.ftueRidersLocations.view.LocationListActivity
import com.teltanix.hsd_android_v2.layOutTall
import com.teltanix.hsd_android_v2.signedInParent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import us.cylevik.client.gson.GsonExtras
import us.cylevik.common.activity.LocationChooserActivity
import us.cylevik.common.model.PlacesModel

/** First run, places: the list's "add a place" row opens the place chooser; the chosen place is created on the server and listed. */
@RunWith(RobolectricTestRunner::class)
class FirstRunPlacesTest {
    private lateinit var server: ApiServer

    @Before fun setUp() {
        server = signedInParent(RuntimeEnvironment.getApplication())
    }

    @After fun tearDown() = server.shutdown()

    @Test fun addPlace_firstRun() {
        val screen = Robolectric.buildActivity(LocationListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as LocationAdapter
        fun names(wanted: Int): List<String?> {
            // Up to 500 passes of idling the main looper and sleeping 10 ms; once the adapter
            // holds at least wanted rows it returns their names. After the last pass it returns
            // whatever is there, so a shortfall fails the later assertion rather than throwing
            // here.
            repeat(500) { shadowOf(android.os.Looper.getMainLooper()).idle(); if (adapter.items.size >= wanted) return adapter.items.map { it.name }; Thread.sleep(10) }
            return adapter.items.map { it.name }
        }
        val before = names(1).size
        // Laying the list out tall makes RecyclerView bind a view holder for position 0; without
        // it findViewHolderForAdapterPosition returns null.
        list.layOutTall(1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // "add a place"

        val chooser = shadowOf(screen).nextStartedActivityForResult
        assertEquals(LocationChooserActivity::class.java.name, chooser.intent.component!!.className)
        val place = PlacesModel(null, "place-pool-1").apply { primaryName = "Swim lessons" }
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK,
            Intent().putExtra("us.cylevik.common.activity.LocationChooserActivity.extra.place_model", GsonExtras.gson.toJson(place)))

        assertTrue("Swim lessons" in names(before + 1))
    }
}
