/*
 * Submits an email on ForgotPasswordActivity against the test server and checks both outcomes. A
 * well-formed address closes the screen with RESULT_OK, shows the server's message and puts one
 * mail in the server's outbox. A malformed one is stopped on the screen with a toast and sends
 * nothing. submit returns the activity so each test can wait on its own condition.
 */
package com.teltanix.hsd_android_v2.entryPoint

import android.app.Activity
import android.widget.Toast
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import stubs.api.str
import us.cylevik.common.activity.ForgotPasswordActivity
import us.cylevik.common.view.ButtonWithProgressView
import us.cylevik.common.view.FormBoxEditTextView

/** The forgot-password screen asks the server to mail a reset link, shows its message and closes with OK. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server is created with analytics quieted before the app is pointed at it, and the same
     * server is shut down after each test.
     */
    private val server = TripJobs(app).quietAnalytics().server.also { AccountJobs.useLocalServer(app) }

    @After fun tearDown() = server.shutdown()

    private fun submit(email: String): Activity {
        val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        screen.findViewById<FormBoxEditTextView>(R.id.phoneFormBoxEditTextView).editText.setText(email)
        screen.findViewById<ButtonWithProgressView>(R.id.submitButton).button.performClick()
        return screen
    }

    @Test fun aRegisteredEmailGetsTheResetLink() {
        val screen = submit("parent@example.com")
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("If an account exists for parent@example.com, we sent instructions to reset the password.", ShadowToast.getTextOfLatestToast())
        // single() also fails if more than one mail was sent.
        assertEquals("parent@example.com", server.store.outbox.single().str("to"))
    }

    @Test fun aMalformedEmailIsRefusedOnTheScreen() {
        val screen = submit("parent-at-example")
        // Waiting for the toast, not for a fixed time, means the screen has handled the tap before
        // the checks below run. An empty outbox shows that no reset mail was sent.
        idleUntil { ShadowToast.shownToastCount() > 0 }
        assertFalse(screen.isFinishing)
        assertEquals(0, server.store.outbox.size)
    }
}
