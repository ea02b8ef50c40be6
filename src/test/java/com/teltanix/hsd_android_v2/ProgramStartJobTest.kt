/*
 * Goes through a signed-in session on top of ProgramStart: intro, login on screen, the survey the
 * survey backend serves, the splash hand-off, the main screen, opening chat from the help center,
 * and signing out. Activities are opened by the test from the intents the app starts. A shared
 * buffer keeps intents that were drained from Robolectric's queue but not yet asked for, so a
 * screen started early is still found later. The survey is answered by posting a message straight
 * into its WebView's JavaScript bridge, and the outcome is checked in the survey server's contact
 * state.
 */
package com.teltanix.hsd_android_v2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.activities.KusMainActivity
import com.teltanix.hsd_android_v2.entryPoint.SplashActivity
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.intro.IntroActivity
import com.teltanix.hsd_android_v2.login.LoginActivity
import com.teltanix.hsd_android_v2.login.signInOnScreen
import io.refiner.Refiner
import io.refiner.ui.RefinerSurveyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

/**
 * From LaunchApp's start (ProgramStart): log in with the seeded account, answer the survey the survey backend picks for
 * it, reach the main screen, open the chat from the help center, sign out from the drawer.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ProgramStartJobTest {
    /**
     * Intents taken off the shadow queue are buffered here, because nextStartedActivity removes
     * them and a later startOf may be looking for one of them.
     */
    private val started = mutableListOf<Intent>()

    private fun waitFor(what: String, done: () -> Boolean) {
        var n = 0
        while (!done() && n++ < 600) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        assertTrue(what, done())
    }

    /** Waits for the start of [cls] among the activities started so far and takes it off the list. */
    private fun startOf(app: android.app.Application, cls: Class<out Activity>): Intent {
        val match = { started.firstOrNull { it.component?.className == cls.name } }
        // Each poll moves any new starts into the buffer, then looks for the class; polling
        // continues until it is found or the wait runs out.
        waitFor("${cls.simpleName} started") { generateSequence { shadowOf(app).nextStartedActivity }.forEach { started.add(it) }; match() != null }
        // The matched intent is removed so a later start of the same class is not confused with
        // this one.
        return match()!!.also { started.remove(it) }
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    @Test fun logInAnswerTheSurveyChatAndSignOut(): Unit = ProgramStart().use { start ->
        val app = start.app
        start.launcher()
        val intro = open(startOf(app, IntroActivity::class.java))
        intro.findViewById<View>(R.id.login_tv).performClick()
        val loginIntent = startOf(app, LoginActivity::class.java)
        val login = open(loginIntent)
        login.signInOnScreen("parent@example.com", "ride-safe-2026")
        waitFor("login closes") { login.isFinishing }
        // The intro treats only RESULT_OK as a successful login, so it is checked before the
        // result is replayed to it below.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)

        // the survey backend's form for an active organizer opens; its answer reaches the backend
        val survey = open(startOf(app, RefinerSurveyActivity::class.java)) as androidx.fragment.app.FragmentActivity
        // single fails unless the survey server knows exactly one contact, i.e. the signed-in
        // account.
        val contact = start.survey.contacts.keys.single()
        // The survey SDK's stored token must equal the one the server issued before the page is
        // driven, otherwise the submission would not be tied to that contact.
        waitFor("the survey token") { Refiner.sharedPreferences.getString("TOKEN", null) == start.survey.currentToken(contact) }
        val page = survey.supportFragmentManager.fragments.single().requireView().findViewById<WebView>(io.refiner.R.id.web_view)
        // The survey page exposes a JavaScript interface named "Android"; its class is not
        // available to the test, so postMessage is found and called by reflection.
        val bridge = shadowOf(page).getJavascriptInterface("Android")
        bridge.javaClass.getMethod("postMessage", String::class.java)
            .invoke(bridge, """{"name":"addToQueue","queueThis":["triggerSubmitForm","welcome-nps",{"nps":10},{"done":true}]}""")
        // The contact's completed set must be exactly the one form, so a second or missing
        // completion fails.
        waitFor("the answer on the survey backend") { start.survey.contacts[contact]!!.completed == setOf("welcome-nps") }

        // The login result is replayed only after the survey, since the intro's onActivityResult
        // is what starts the splash.
        shadowOf(intro).receiveResult(loginIntent, Activity.RESULT_OK, null)
        val splash = open(startOf(app, SplashActivity::class.java))
        waitFor("splash hands over") { splash.isFinishing }
        val main = open(startOf(app, MainActivity::class.java)) as MainActivity

        main.findViewById<View>(R.id.DrawerOptionCallSupport).performClick()
        lateinit var list: RecyclerView
        // The help center is ready once its list shows three items; the list reference is captured
        // inside the poll for use below.
        waitFor("the help center's chat row") { main.findViewById<RecyclerView>(R.id.helpItemList)?.also { list = it }?.adapter?.itemCount == 3 }
        list.layOutTall(1920)
        // Position 1 is the chat row; clicking it must start the chat SDK's main activity.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        startOf(app, KusMainActivity::class.java)

        main.findViewById<View>(R.id.DrawerOptionSignOut).performClick()
        // The dialog fragment is only findable by tag after pending transactions are executed.
        main.supportFragmentManager.executePendingTransactions()
        (main.supportFragmentManager.findFragmentByTag("SignOutDialogFragment") as DialogFragment).requireView()
            .findViewById<View>(R.id.signOutButton).performClick() // the dialog asks first
        waitFor("signed out") { main.isFinishing }
        // Sign-out is complete when the main screen finishes and the intro is started again.
        startOf(app, IntroActivity::class.java)
    }
}
