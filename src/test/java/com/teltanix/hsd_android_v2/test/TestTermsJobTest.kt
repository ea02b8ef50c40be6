/*
 * Syncs the terms of use from the signed-in stub server and waits until AnimationPrefs has stored
 * them. It then presses the enable button on the terms test screen and reads the stored terms
 * back: their version, acceptance and publish time have been rewritten. The screen also starts
 * MainActivity in a fresh task.
 */
package com.teltanix.hsd_android_v2.test

import android.content.Intent
import android.view.View
import app.core.DataSyncManager
import app.resources.AnimationPrefs
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** T5: the terms test screen turns the stored terms into a newer, unaccepted version and restarts the main screen. */
@RunWith(RobolectricTestRunner::class)
class TestTermsJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun enableMakesTheTermsUnacceptedAndReopensMain() {
        DataSyncManager.syncTermsOfUse(app)
        // The screen needs stored terms to rewrite, so it is built only once they load.
        idleUntil { AnimationPrefs.loadTermsOfUse(app) != null }
        val screen = Robolectric.buildActivity(TestTermsOfUseActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.enableTou).performClick()

        val terms = AnimationPrefs.loadTermsOfUse(app)!!
        assertEquals("4.444", terms.version)
        assertNull(terms.acceptedAt)
        // The publish time must lie before now, not in the future.
        assertTrue(terms.publishedAt!!.isBeforeNow)
        val main = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // CLEAR_TASK together with NEW_TASK discards the current back stack, so the main screen
        // starts over instead of stacking on the test screen; the flags must match exactly, with
        // nothing extra set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, main.flags)
    }
}
