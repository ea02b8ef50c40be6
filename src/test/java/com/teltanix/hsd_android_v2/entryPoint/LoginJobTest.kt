/*
 * Signs in through LoginActivity against an ApiServer on port 8080 and a ChatBackend, then checks
 * the result code and the stored organizer's email. signInOnScreen is the shared step that picks
 * the local server, fills both fields and taps sign in, and it relies on MOCK_FOR_TESTS being set
 * before the activity is built. Both backends are stopped in finally even when an assertion fails.
 */
package com.teltanix.hsd_android_v2.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import app.core.AppPreferenceStore
import app.resources.ResourceIds
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import stubs.api.ApiServer
import stubs.chat.ChatBackend
import us.cylevik.client.util.EnvManager
import us.cylevik.common.view.FormBoxEditTextView

/** On the login screen a parent picks the local server in the dev options and signs in with the seeded account (the chat SDK signs in too): the organizer is stored and the screen closes with RESULT_OK. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    @Test fun logIn() {
        val server = ApiServer().start(8080)
        val chat = ChatBackend().start()
        try {
            // The chat SDK is set up with the backend's key before the login screen exists,
            // because the sign-in also signs in to chat.
            com.dranebex.ui.Dranebex.init(RuntimeEnvironment.getApplication(), ChatBackend.apiKey())
            // This is set before LoginActivity is built, since the screen takes the environment
            // stored when it opens.
            EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, RuntimeEnvironment.getApplication())
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.signInOnScreen(TripJobs.EMAIL, "ride-safe-2026")
            var n = 0
            // The loop runs up to 500 rounds of 50 ms of looper time, 25 seconds simulated, with
            // 10 ms real sleeps. If the screen never finishes, the loop just ends and the
            // result-code assertion reports the failure.
            while (!login.isFinishing && n++ < 500) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
            assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
            assertEquals(TripJobs.EMAIL, AppPreferenceStore.getOrganizer(login)?.email)
        } finally { server.shutdown(); chat.stop() }
    }
}

/** The screen's client takes the environment stored when it opens (set to MOCK_FOR_TESTS by the caller); this keeps it: picks the local server in the dev options, types the account and taps "sign in". */
fun Activity.signInOnScreen(email: String, password: String) {
    // button walks the view tree depth first and returns the first Button it finds, so
    // loginSignInButton may be the Button itself or a group holding one. It returns null when
    // there is none, and the !! below then throws.
    fun button(v: View): Button? = v as? Button ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }
    findViewById<RadioButton>(ResourceIds.DevLocalRadioButton).isChecked = true
    findViewById<FormBoxEditTextView>(R.id.loginEmailEditTextView).text = email
    findViewById<FormBoxEditTextView>(R.id.loginPasswordEditTextView).text = password
    button(findViewById(R.id.loginSignInButton))!!.performClick()
}
