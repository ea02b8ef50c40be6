package com.teltanix.hsd_android_v2.galreNo

import androidx.lifecycle.SavedStateHandle
import app.api.RestServiceV1
import app.core.AppPreferenceStore
import app.recent.RecentRequestTracker
import app.resources.SettingsManager
import careGiver.GalreNoFlowRepo
import com.teltanix.hsd_android_v2.await
import com.teltanix.hsd_android_v2.galreNo.flowContainer.GalreNoFlowViewModel
import com.teltanix.hsd_android_v2.signedInParent
import confirmation.CareGiverInvitationViewModel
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
import stubs.api.ApiServer

/** J33: a caregiver accepts an invitation by the rider's birthday, answers the rider's steps, and the rider is saved with them. */
@RunWith(RobolectricTestRunner::class)
class CareGiverInvitationJobTest {
    private lateinit var server: ApiServer

    @Before fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        server = signedInParent(app)
        runBlocking { SettingsManager.getInstance().retrieveCareGiverInvites(app) }
    }

    @After fun tearDown() = server.shutdown()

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

    @Test fun declineInvitation_J33() {
        val app = RuntimeEnvironment.getApplication()
        val flow = GalreNoFlowViewModel(app, SavedStateHandle(), GalreNoFlowRepo(app, RestServiceV1.getInstance().api!!))
        val decline = CareGiverInvitationViewModel(app)
        decline.declineInvitation(flow.getInvitation()!!.uuid)
        decline.declineSuccess.await()
        flow.onInviteDeclined()

        assertEquals(false, flow.finished.value)
        assertFalse(SettingsManager.getInstance().hasCaregiverInvitations())
        assertTrue(runBlocking { RestServiceV1.getInstance().api!!.getCaregiverInvitations() }.caregiverInvitations.isNullOrEmpty())
    }

    @Test fun askLaterSnoozesTheInvitation_J33() {
        val app = RuntimeEnvironment.getApplication()
        val flow = GalreNoFlowViewModel(app, SavedStateHandle(), GalreNoFlowRepo(app, RestServiceV1.getInstance().api!!))
        flow.onAskLater()
        assertEquals(false, flow.finished.value)
        assertTrue(RecentRequestTracker.isRecentlyTracked(app, flow.getInvitation()!!.uuid!!))
    }
}
