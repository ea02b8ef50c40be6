/*
 * Runs the whole sign-up activity against a local stub API server that TripJobs provides and
 * tearDown shuts down. The local step() helper fills a page's fields, presses next and waits until
 * the pager has moved exactly one page on, so each page's validation must pass before the next
 * call. After the terms page, one more press creates the account. The test then checks the
 * MainActivity intent that was started, the organizer and session stored on the server, and that
 * MainActivity itself opens only the rider prompt.
 */
package com.teltanix.hsd_android_v2.signUp

import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.ftueRidersLocations.view.AddRiderPromptActivity
import com.teltanix.hsd_android_v2.signUp.view.SignUpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import stubs.api.int
import stubs.api.str
import us.cylevik.client.util.StringCipher
import us.cylevik.common.view.ButtonWithProgressView

/** Five steps, the terms read to the end, then the account is created and the main screen opens with the add-rider prompt, not the terms again. */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * useLocalServer points the app at this stub server while the field is initialised, before any
     * activity is built.
     */
    private val server = TripJobs(app).quietAnalytics().server.also { AccountJobs.useLocalServer(app) }

    @After fun tearDown() = server.shutdown()

    @Test fun anAccountInAnOpenZipOpensTheMainScreenWithTheRiderPrompt() {
        val screen = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.form_vp)
        val next = screen.findViewById<ButtonWithProgressView>(R.id.form_next_btn)
        // Each call must advance exactly one page; if validation rejects the input, the pager
        // never moves and the wait's condition is never met.
        fun step(vararg fields: Pair<Int, String>) {
            val page = pager.currentItem
            fields.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }
            next.button.performClick()
            idleUntil { pager.currentItem == page + 1 }
        }
        // Fields are looked up only once the pager has children, because findViewById finds
        // nothing before its pages exist.
        idleUntil { pager.childCount > 0 }
        step(R.id.firstNameSignUpEt to "Jane", R.id.lastNameSignUpEt to "Doe")
        step(R.id.emailSignUpEt to "jane@example.com", R.id.phoneNumberSignUpEt to "(415) 555-0123")
        // the address comes back from the place chooser
        step(R.id.addressSignUpEt to "1200 Valencia St, San Francisco, CA 94110")
        step(R.id.passwordSignUpEt to "Passw0rd!")
        // The next button stays out of sight on the terms page, so the terms have to be shown
        // before it can be pressed.
        assertTrue(next.visibility != View.VISIBLE)
        // the terms page reports being read to its end as the user scrolls it
        screen.showTermsView()
        // the place chooser that the address field opened on the way (as it takes focus) is not the next screen
        while (shadowOf(screen).nextStartedActivity != null) Unit

        next.button.performClick()
        // peek leaves the intent queued, so the next line can still take it.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val main = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(main.getBooleanExtra("com.teltanix.hsd_android_v2.mvp.ftue_riders_locations.view.AddRiderPromptActivity.showPrompt", false))
        val created = server.store.organizerByEmail("jane@example.com")!!
        // The formatted number entered on the second page is stored with its punctuation stripped
        // to ten bare digits.
        assertEquals("4155550123", created.str("mobile_phone_number"))
        // The auth token the app saved maps on the server to the new organizer's id, so the app is
        // signed in as that account.
        assertEquals(created.int("id"), server.store.sessions[StringCipher.getAuthToken(app)])
        // the terms were accepted at sign-up: the main screen opens the rider prompt, not the terms
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        // generateSequence stops at the first null and so collects every activity MainActivity
        // started during setup; MainActivity's own starts are filtered out, leaving only the rider
        // prompt.
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(AddRiderPromptActivity::class.java.name), opened.filter { it != MainActivity::class.java.name })
    }
}
