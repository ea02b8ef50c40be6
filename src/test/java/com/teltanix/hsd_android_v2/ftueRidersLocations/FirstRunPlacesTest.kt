package com.teltanix.hsd_android_v2.ftueRidersLocations

import app.location.LocationStore
import com.teltanix.hsd_android_v2.await
import com.teltanix.hsd_android_v2.ftueRidersLocations.viewModel.LocationListViewModel
import com.teltanix.hsd_android_v2.signedInParent
import kotlinx.coroutines.runBlocking
import locations.ListState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.api.ApiServer
import us.cylevik.common.model.PlacesModel

/** First run, places: a place saved through the list's store is created on the server and listed after the "add a place" row. */
@RunWith(RobolectricTestRunner::class)
class FirstRunPlacesTest {
    private lateinit var server: ApiServer

    @Before fun setUp() {
        server = signedInParent(RuntimeEnvironment.getApplication())
    }

    @After fun tearDown() = server.shutdown()

    @Test fun addPlace_firstRun() {
        val app = RuntimeEnvironment.getApplication()
        val vm = LocationListViewModel(app, LocationStore(app))
        // the save half of createLocation (its analytics call needs the application's Segment set-up, the start issue)
        runBlocking { LocationStore(app).saveLocation(PlacesModel(null, "place-pool-1").apply { primaryName = "Swim lessons" }) }
        vm.getExistingLocations()
        val state = vm.state.await { it is ListState.Loaded || it is ListState.Error }

        assertTrue((state as? ListState.Error)?.message.orEmpty(), state is ListState.Loaded)
        val items = (state as ListState.Loaded).items
        assertEquals(1, items.first().viewType)
        assertTrue(items.drop(1).any { it.name == "Swim lessons" })
    }
}
