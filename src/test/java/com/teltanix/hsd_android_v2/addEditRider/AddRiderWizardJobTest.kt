package com.teltanix.hsd_android_v2.addEditRider

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.api.RestServiceV1
import app.core.AppPreferenceStore
import app.core.VellaVio
import app.providers.ResourceProvider
import com.teltanix.hsd_android_v2.addEditRider.container.AddEditRiderContainerViewModel
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rider.data.PassengerRepository
import stubs.api.ApiServer
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.data.UserGender
import us.cylevik.client.db.HsdDb
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvironmentProvider

/** J25 through the first-run wizard: the answers of each step are saved as a new rider, then its emergency contact. */
@RunWith(RobolectricTestRunner::class)
class AddRiderWizardJobTest {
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

    @Test fun addRiderThroughWizard_J25() {
        val app = RuntimeEnvironment.getApplication()
        val api = RestServiceV1.getInstance().api!!
        val vm = AddEditRiderContainerViewModel(app, SavedStateHandle(),
            PassengerRepository(api, app, VellaVio(app), ResourceProvider(app.resources, app)))
        vm.refreshSteps()
        assertEquals(6, vm.stepsLiveData.value!!.size) // name, photo, birthday, code word, seats, one contact

        vm.setName("Sam", "Lee")
        vm.setBirthday(DateTime(2015, 4, 2, 0, 0))
        vm.setGender(UserGender.MALE)
        vm.setSecretCodeWord("pizza")
        vm.setSeatOptions(needsBoosterSeat = true, frontSeatAuthorized = false)
        vm.saveEmergencyContact("Grandma", "Jo", "5551112222", 0)
        vm.saveRiderData()

        var saved = vm.passengerLiveData.value
        repeat(500) { if (saved == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); saved = vm.passengerLiveData.value } }
        val rider = runBlocking { api.getPassengers() }!!.passengers!!.single { it.id == saved!!.id }
        assertEquals("Sam", rider.firstName)
        assertEquals("pizza", rider.codeWord)
        assertEquals(true, rider.boosterSeat)
        assertTrue(rider.contacts!!.any { it.firstName == "Grandma" })
    }
}
