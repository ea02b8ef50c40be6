/*
 * Opens MainActivity as a signed-in parent and runs sign-out from the drawer twice. First Cancel
 * must leave the activity open and the organizer stored. Then confirming must open IntroActivity,
 * empty the server's sessions and clear the stored organizer. ask taps the drawer option and
 * returns the dialog's view once the fragment transaction has run.
 */
package com.teltanix.hsd_android_v2.entryPoint

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.core.AppPreferenceStore
import com.dranebex.ui.Dranebex
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.intro.IntroActivity
import com.teltanix.hsd_android_v2.signedInParent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.chat.ChatBackend

/** Signing out from the main screen's drawer asks first (Cancel keeps the session), then ends the session on the server, clears the stored account and opens the intro. */
@RunWith(RobolectricTestRunner::class)
class SignOutJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = signedInParent(app)

    @After fun tearDown() = server.shutdown()

    @Test fun signOutFromTheDrawer() {
        Dranebex.init(app, ChatBackend.apiKey()) // the app's own chat key is a placeholder the SDK refuses; this one it takes (offline)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // let only orders the lookup after the click. executePendingTransactions makes the dialog
        // fragment added by the click findable by its tag, and requireView throws if the dialog
        // has no view yet.
        fun ask() = main.findViewById<View>(R.id.DrawerOptionSignOut).performClick().let {
            main.supportFragmentManager.executePendingTransactions()
            (main.supportFragmentManager.findFragmentByTag("SignOutDialogFragment") as DialogFragment).requireView()
        }
        ask().findViewById<View>(R.id.cancelButton).performClick()
        // A single idle runs whatever the Cancel tap posted before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.isFinishing)
        assertNotNull(AppPreferenceStore.getOrganizer(app))
        // ask runs again so that a dialog is found for the second tap.
        ask().findViewById<View>(R.id.signOutButton).performClick()
        // Sign-out involves the server, so the looper is advanced until the activity finishes
        // instead of being idled once.
        idleUntil { main.isFinishing }
        assertEquals(IntroActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        assertTrue(server.store.sessions.isEmpty())
        assertNull(AppPreferenceStore.getOrganizer(app))
    }
}
