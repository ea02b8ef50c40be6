package com.teltanix.hsd_android_v2.ftueRidersLocations

import android.os.Looper
import app.api.RestServiceV1
import app.core.AppPreferenceStore
import app.location.LocationStore
import com.teltanix.hsd_android_v2.ftueRidersLocations.viewModel.LocationListViewModel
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
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.db.HsdDb
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvironmentProvider
import us.cylevik.common.model.PlacesModel

/** First run, places: a place saved through the list's store is created on the server and listed after the "add a place" row. */
@RunWith(RobolectricTestRunner::class)
class FirstRunPlacesTest {
    private lateinit var server: ApiServer

    @Before fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        server = ApiServer().start(8080)
        EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, app)
        EnvironmentProvider.setRole(app, "Organizer", true)
        RestServiceV1.clearInstance(); HsdDb.clearInstance()
        RestServiceV1.initialize(app)
        runBlocking {
            val v1 = RestServiceV1.getInstance().api!!
            v1.signInOrganizer(SessionRequest.getOrganizerSessionRequest("parent@example.com", "ride-safe-2026"))
            AppPreferenceStore.setOrganizer(v1.getUser()!!.organizer, app)
        }
    }

    @After fun tearDown() = server.shutdown()

    @Test fun addPlace_firstRun() {
        val app = RuntimeEnvironment.getApplication()
        val vm = LocationListViewModel(app, LocationStore(app))
        // the save half of createLocation (its analytics call needs the application's Segment set-up, the start issue)
        runBlocking { LocationStore(app).saveLocation(PlacesModel(null, "place-pool-1").apply { primaryName = "Swim lessons" }) }
        vm.getExistingLocations()
        var state = vm.state.value
        repeat(500) { if (state !is ListState.Loaded && state !is ListState.Error) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); state = vm.state.value } }

        assertTrue((state as? ListState.Error)?.message.orEmpty(), state is ListState.Loaded)
        val items = (state as ListState.Loaded).items
        assertEquals(1, items.first().viewType)
        assertTrue(items.drop(1).any { it.name == "Swim lessons" })
    }
}
