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
import stubs.api.ApiServer
import us.cylevik.common.view.FormBoxEditTextView

/** J2: on the login screen a parent picks the local server in the dev options and signs in with the seeded account: the organizer is stored and the screen closes with RESULT_OK. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    private fun button(v: View): Button? = v as? Button ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }

    @Test fun logIn_J2() {
        val server = ApiServer().start(8080)
        try {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.findViewById<RadioButton>(ResourceIds.DevLocalRadioButton).isChecked = true
            login.findViewById<FormBoxEditTextView>(R.id.loginEmailEditTextView).text = TripJobs.EMAIL
            login.findViewById<FormBoxEditTextView>(R.id.loginPasswordEditTextView).text = "ride-safe-2026"
            button(login.findViewById(R.id.loginSignInButton))!!.performClick()
            var n = 0
            while (!login.isFinishing && n++ < 500) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
            assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
            assertEquals(TripJobs.EMAIL, AppPreferenceStore.getOrganizer(login)?.email)
        } finally { server.shutdown() }
    }
}
