/*
 * Checks that a parent with a pending caregiver invitation is sent into GalreNoFlowActivity when
 * MainActivity opens. The invitations are fetched from the test server before the activity is
 * built.
 */
package com.teltanix.hsd_android_v2.entryPoint

import app.resources.SettingsManager
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.galreNo.flowContainer.GalreNoFlowActivity
import com.teltanix.hsd_android_v2.signedInParent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A parent with a pending caregiver invitation meets the invitation flow when the main screen opens. */
@RunWith(RobolectricTestRunner::class)
class CaregiverInvitePromptJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = signedInParent(app)

    @After fun tearDown() = server.shutdown()

    @Test fun mainOpensTheInvitationFlow() {
        // runBlocking waits for the suspend call to return, so MainActivity is created only after
        // the invitations have been fetched.
        runBlocking { SettingsManager.getInstance().retrieveCareGiverInvites(app) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only the first activity MainActivity started is checked, so any other first screen fails
        // the test.
        assertEquals(GalreNoFlowActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
