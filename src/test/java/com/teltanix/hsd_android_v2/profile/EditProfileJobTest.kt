package com.teltanix.hsd_android_v2.profile

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.core.AppPreferenceStore
import app.profile.EditProfileModel
import app.profile.ProfileState
import com.teltanix.hsd_android_v2.profile.viewModel.EditProfileViewModel
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ProfileRepository

/** J28: the profile form's save sends the changed phone to the server, which keeps it; the saved form is the new baseline. */
@RunWith(RobolectricTestRunner::class)
class EditProfileJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun savingAChangedPhoneUpdatesTheServer() {
        AppPreferenceStore.setOrganizer(runBlocking { jobs.api.getUser() }!!.organizer, app)
        val vm = EditProfileViewModel(app, ProfileRepository(jobs.api, app))
        vm.load()
        val edited = vm.currentModel!!.copy(phoneNumber = "5559876543")
        vm.updateOrganizer(edited)
        var n = 0
        while (vm.state.value == ProfileState.LoadingState && n++ < 500) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(ProfileState.EmptyState, vm.state.value)
        assertEquals("5559876543", runBlocking { jobs.api.getUser() }!!.organizer!!.mobilePhoneNumber)
        assertFalse(vm.hasChanges(EditProfileModel(AppPreferenceStore.getOrganizer(app))))
    }
}
