/*
 * Drives the terms-of-use flow against the test server from signedInParent. Syncing stores the
 * published terms, opening MainActivity then starts TermsOfUseActivity, and tapping its action
 * button sends the acceptance. MainActivity is built only after the terms are stored locally.
 */
package com.teltanix.hsd_android_v2.entryPoint

import app.core.DataSyncManager
import app.resources.AnimationPrefs
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.signedInParent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.cylevik.common.terms.view.TermsOfUseActivity
import us.cylevik.common.view.ButtonWithProgressView

/** A parent who has not accepted the published terms is shown them when the main screen opens; accepting posts their version and records it. */
@RunWith(RobolectricTestRunner::class)
class AcceptTermsJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * signedInParent runs when the test instance is created, once per test, and tearDown shuts its
     * server down.
     */
    private val server = signedInParent(app)

    @After fun tearDown() = server.shutdown()

    @Test fun mainShowsTheTermsAndAcceptingPostsThem() {
        DataSyncManager.syncTermsOfUse(app)
        // The wait ensures the terms are saved locally before MainActivity is created.
        idleUntil { AnimationPrefs.loadTermsOfUse(app) != null }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The terms screen is built from this same intent, so it receives whatever MainActivity
        // put in it.
        val intent = shadowOf(main).nextStartedActivity!!
        assertEquals(TermsOfUseActivity::class.java.name, intent.component?.className)

        val terms = Robolectric.buildActivity(TermsOfUseActivity::class.java, intent).setup().get()
        terms.findViewById<ButtonWithProgressView>(R.id.actionButton).button.performClick()
        idleUntil { terms.isFinishing }
        // single() also fails if the server recorded more than one acceptance.
        assertNotNull(server.store.termsAccepted.values.single())
        assertNotNull(AnimationPrefs.loadTermsOfUse(app)!!.acceptedAt)
    }
}
