/*
 * Runs the app from the launcher to a ride's details screen in one test, with the trip backend and
 * chat backend started first and stopped in finally. Screens are not started by the system here.
 * Each step reads the intent the previous activity started from its shadow, builds that activity
 * with Robolectric, and acts on it. The login result is passed back to the intro activity by hand
 * so that it starts the splash. The upcoming-rides list is then found by walking the main window's
 * view tree.
 */
package com.teltanix.hsd_android_v2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.hsd_android_v2.entryPoint.LaunchActivity
import com.teltanix.hsd_android_v2.login.signInOnScreen
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity
import com.teltanix.hsd_android_v2.tripDetails.details.RideDetailsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.chat.ChatBackend
import us.cylevik.client.util.EnvManager
import java.time.Duration

/** The program as a parent meets it: launcher -> intro -> login with the seeded account -> splash (account sync) -> main screen, whose upcoming list shows the booked ride; tapping it opens the ride's details. */
@RunWith(RobolectricTestRunner::class)
class AppEndToEndTest {
    /**
     * Each round advances the main looper by 50 ms of simulated time and sleeps 10 ms of real time
     * for background threads; with at most 600 rounds that is about 30 s simulated before the
     * final assert fails with the message in what.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        var n = 0
        while (!done() && n++ < 600) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        assertTrue(what, done())
    }

    /**
     * The activity class is loaded from the intent's component name, so any started screen can be
     * opened from its intent alone.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Takes the next started intent from the activity's shadow; !! fails the test if that activity
     * started nothing.
     */
    private fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity!!

    @Test fun launchSignInAndOpenTheUpcomingRide() {
        val jobs = TripJobs(RuntimeEnvironment.getApplication())
        val chat = ChatBackend().start()
        try {
            com.dranebex.ui.Dranebex.init(RuntimeEnvironment.getApplication(), ChatBackend.apiKey())
            // The ride is booked and the mock environment is set before the launcher is created,
            // so the sync after login finds the ride.
            jobs.bookRide(48)
            EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, RuntimeEnvironment.getApplication())
            val intro = open(next(Robolectric.buildActivity(LaunchActivity::class.java).create().get()))
            intro.findViewById<View>(R.id.login_tv).performClick()
            val loginIntent = next(intro)
            val login = open(loginIntent)
            login.signInOnScreen(TripJobs.EMAIL, "ride-safe-2026")
            waitFor("login closes") { login.isFinishing }
            // Robolectric does not deliver activity results by itself; handing the login's result
            // code to the intro is what makes the intro start the splash.
            shadowOf(intro).receiveResult(loginIntent, shadowOf(login).resultCode, null)
            val splash = open(next(intro))
            waitFor("splash hands over") { splash.isFinishing }
            val main = open(next(splash))
            // Recursively collects every RecyclerView with id myRidesListView under a view, since
            // the list sits inside fragments whose containers are not known here.
            fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView && v.id == R.id.myRidesListView) listOf(v) else emptyList()) +
                ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
            // A lambda rather than a value, so each call searches the current view tree again
            // after the looper has run.
            val row = { lists(main.window.decorView).firstNotNullOfOrNull { it.findViewHolderForAdapterPosition(0) } }
            waitFor("the upcoming ride is listed") { row() != null }
            row()!!.itemView.performClick()
            // The terms or invitation screens the main screen may start for the account come first.
            val details = open(generateSequence { shadowOf(main).nextStartedActivity }
                .first { it.component?.className == TripDetailsAndTripTrackingActivity::class.java.name }) as FragmentActivity
            waitFor("ride details shown") { details.supportFragmentManager.fragments.any { it is RideDetailsFragment } }
        } finally { jobs.server.shutdown(); chat.stop() }
    }
}
