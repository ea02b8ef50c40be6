package com.teltanix.hsd_android_v2.addEditRider

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.api.RestServiceV1
import app.api.RestServiceV2
import app.api.ServerApi
import app.core.AppPreferenceStore
import app.providers.ResourceProvider
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.EditContactViewModel
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model.AssociatedRiderData
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rider.contact.EditContactRepo
import stubs.api.ApiServer
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.db.HsdDb
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvironmentProvider

/** J25 add a rider, J26 edit a rider, J27 a rider's emergency contacts: the screens' view models against the replacement host API. */
@RunWith(RobolectricTestRunner::class)
class RidersJobsTest {
    private lateinit var server: ApiServer
    private lateinit var app: Application
    private lateinit var api: ServerApi
    private lateinit var res: ResourceProvider

    @Before fun setUp() {
        app = RuntimeEnvironment.getApplication()
        server = ApiServer().start(8080)
        EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, app)
        EnvironmentProvider.setRole(app, "Organizer", true)
        RestServiceV1.clearInstance(); RestServiceV2.clearInstance(); HsdDb.clearInstance()
        RestServiceV1.initialize(app); RestServiceV2.initialize(app)
        val v1 = RestServiceV1.getInstance().api!!
        runBlocking {
            v1.signInOrganizer(SessionRequest.getOrganizerSessionRequest("parent@example.com", "ride-safe-2026"))
            AppPreferenceStore.setOrganizer(v1.getUser()!!.organizer, app)
        }
        api = RestServiceV2.getOrCreateInstance(app)!!.api!!
        res = ResourceProvider(app.resources, app)
    }

    @After fun tearDown() = server.shutdown()

    private fun <T> await(data: LiveData<T>): T {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); data.value?.let { return it }; Thread.sleep(10) }
        throw AssertionError("no value")
    }

    private fun riders() = runBlocking { api.getPassengers() }!!.passengers!!

    @Test fun emergencyContact_J27() {
        val rider = riders().first()
        val data = AssociatedRiderData(AppPreferenceStore.getOrganizer(app)!!.id!!, rider.id, rider.uuid)
        val vm = EditContactViewModel(app, SavedStateHandle(mapOf("associated_rider_data" to data)), res, EditContactRepo(api, app))
        vm.submitContact("Grandma", "Jo", "555-111-222")
        assertNotNull(vm.errorDialog.value)
        assertNull(vm.saveComplete.value)
        vm.submitContact("Grandma", "Jo", "555-111-2222")
        assertEquals(true, await(vm.saveComplete))
        val uuid = vm.savedContact!!.uuid!!
        assertTrue(riders().single { it.uuid == rider.uuid }.contacts!!.any { it.uuid == uuid && it.firstName == "Grandma" })

        val edit = EditContactViewModel(app, SavedStateHandle(mapOf("associated_rider_data" to data,
            "contact_to_edit" to com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model.ContactToEdit("Grandma", "Jo", "5551112222", uuid = uuid))), res, EditContactRepo(api, app))
        edit.deleteContact()
        assertEquals(true, await(edit.deleted))
        assertFalse(riders().single { it.uuid == rider.uuid }.contacts.orEmpty().any { it.uuid == uuid })
    }

    @Test fun seatRequirementFollowsTheRidersAge() {
        val vm = com.teltanix.hsd_android_v2.galreNo.preferences.RiderBoosterSeatViewModel(app, res)
        val now = DateTime.now()
        fun at(years: Int) = vm.run { updateForChild(now.minusYears(years).minusDays(1), "Ava"); model.value!!.seatRequirement }
        assertEquals(rider.seat.SeatRequirement.CAR_SEAT, at(5))
        assertEquals(rider.seat.SeatRequirement.BOOSTER_SEAT_REQUIRED, at(6))
        assertEquals(rider.seat.SeatRequirement.BOOSTER_SEAT_REQUIRED, at(8))
        assertEquals(rider.seat.SeatRequirement.BOOSTER_SEAT_OPTIONAL, at(9))
    }
}
