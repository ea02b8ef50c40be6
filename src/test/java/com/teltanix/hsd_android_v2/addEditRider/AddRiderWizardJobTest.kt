package com.teltanix.hsd_android_v2.addEditRider

import androidx.lifecycle.SavedStateHandle
import app.api.RestServiceV1
import app.core.VellaVio
import app.providers.ResourceProvider
import com.teltanix.hsd_android_v2.addEditRider.container.AddEditRiderContainerViewModel
import com.teltanix.hsd_android_v2.await
import com.teltanix.hsd_android_v2.signedInParent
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
import rider.data.PassengerRepository
import stubs.api.ApiServer
import us.cylevik.client.data.UserGender

/** J25 through the first-run wizard: the answers of each step are saved as a new rider, then its emergency contact. */
@RunWith(RobolectricTestRunner::class)
class AddRiderWizardJobTest {
    private lateinit var server: ApiServer

    @Before fun setUp() {
        server = signedInParent(RuntimeEnvironment.getApplication())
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

        val saved = vm.passengerLiveData.await()
        val rider = runBlocking { api.getPassengers() }!!.passengers!!.single { it.id == saved.id }
        assertEquals("Sam", rider.firstName)
        assertEquals("pizza", rider.codeWord)
        assertEquals(true, rider.boosterSeat)
        assertTrue(rider.contacts!!.any { it.firstName == "Grandma" })
    }
}
