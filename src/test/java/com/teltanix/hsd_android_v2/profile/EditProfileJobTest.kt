/*
 * Opens the profile editor from the main screen's drawer and saves a changed mobile number against
 * the test server. TripJobs supplies the signed-in account, its server and an API client. The
 * organizer is stored before the main screen starts. The test waits for the stored email to appear
 * in the form, changes the phone, saves, waits for the success toast, then reads the user back
 * from the server.
 */
package com.teltanix.hsd_android_v2.profile

import android.view.View
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import us.cylevik.common.view.ButtonWithProgressView
import us.cylevik.common.view.FormBoxEditTextView

/** The drawer's profile opens the filled-in form; a changed phone, saved, reaches the server and the form says so. */
@RunWith(RobolectricTestRunner::class)
class EditProfileJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built for each test instance, so every test gets its own signed-in server, which tearDown
     * stops.
     */
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun savingAChangedPhoneUpdatesTheServer() {
        jobs.storeOrganizer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.DrawerOptionProfile).performClick()
        idleUntil { main.findViewById<FormBoxEditTextView>(R.id.editProfileEmailEditTextView)?.text == TripJobs.EMAIL }
        main.findViewById<FormBoxEditTextView>(R.id.editProfilePhoneEditTextView).editText.setText("5559876543")
        // The assertion guards the tap: a disabled button would ignore performClick and nothing
        // would be saved.
        main.findViewById<ButtonWithProgressView>(R.id.profileButton).button.apply { assertTrue(isEnabled) }.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.edit_profile_success) }
        // The organizer is read back over the API, so the number is checked as the server holds
        // it, not as the form shows it.
        assertEquals("5559876543", runBlocking { jobs.api.getUser() }!!.organizer!!.mobilePhoneNumber)
    }
}
