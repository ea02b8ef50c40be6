package com.teltanix.hsd_android_v2.galreNo

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.api.RestServiceV1
import app.core.AppPreferenceStore
import app.resources.SettingsManager
import careGiver.GalreNoFlowRepo
import com.teltanix.hsd_android_v2.galreNo.flowContainer.GalreNoFlowViewModel
import confirmation.CareGiverInvitationViewModel
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/** J33: a caregiver accepts an invitation by the rider's birthday, answers the rider's steps, and the rider is saved with them. */
@RunWith(RobolectricTestRunner::class)
class CareGiverInvitationJobTest {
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
            SettingsManager.getInstance().retrieveCareGiverInvites(app)
        }
    }

    @After fun tearDown() = server.shutdown()

    private fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); value?.takeIf(until)?.let { return it }; Thread.sleep(10) }
        throw AssertionError("no value")
    }

    @Test fun acceptInvitation_J33() {
        val app = RuntimeEnvironment.getApplication()
        val api = RestServiceV1.getInstance().api!!
        val flow = GalreNoFlowViewModel(app, SavedStateHandle(), GalreNoFlowRepo(app, api))
        assertEquals("Lily", flow.riderName)
        val uuid = flow.getInvitation()!!.uuid

        val confirm = CareGiverInvitationViewModel(app)
        confirm.confirmBirthday(DateTime(2016, 9, 3, 0, 0), uuid)
        assertNotNull(confirm.screenState.await { it.errorText != null }.errorText)
        assertNull(confirm.passengerSelected.value)

        confirm.confirmBirthday(DateTime(2016, 9, 2, 0, 0), uuid)
        flow.setPassenger(confirm.passengerSelected.await())
        flow.onInviteConfirmed()
        assertEquals(1, flow.stepIndex.value)

        flow.setNeedsBoosterSeat(true)
        flow.setRideInFrontSeat(false)
        repeat(flow.steps.value!!.size - 3) { flow.goToNextStep() } // through the rider's steps to the code word
        flow.setCodeWord("tiger")
        flow.submitCodeWord()
        val last = flow.steps.value!!.lastIndex
        flow.stepIndex.await { it == last }

        val lily = runBlocking { api.getPassengers() }!!.passengers!!.single { it.uuid == flow.riderUuid() }
        assertEquals("tiger", lily.codeWord)
        assertEquals(true, lily.boosterSeat)
        assertEquals(listOf("Lily"), AppPreferenceStore.getPassengers(app)!!.filter { it.uuid == lily.uuid }.map { it.firstName })
    }
}
