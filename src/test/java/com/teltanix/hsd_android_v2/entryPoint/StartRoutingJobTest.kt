/*
 * Checks where LaunchActivity sends the user: to IntroActivity with no session, to SplashActivity
 * after signing in, and from the splash on to MainActivity. nextScreen only creates LaunchActivity
 * and returns the class of the first activity it started, or null if there was none.
 */
package com.teltanix.hsd_android_v2.entryPoint

import android.os.Looper
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.intro.IntroActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher sends a visitor with no session to the intro; a signed-in parent goes through the splash, which opens the main screen once the account is synced. */
@RunWith(RobolectricTestRunner::class)
class StartRoutingJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only create runs, so this sees only what LaunchActivity starts during onCreate.
     */
    private fun nextScreen(): String? =
        shadowOf(Robolectric.buildActivity(LaunchActivity::class.java).create().get()).nextStartedActivity?.component?.className

    @Test fun noSessionOpensTheIntro() = assertEquals(IntroActivity::class.java.name, nextScreen())

    @Test fun aSignedInParentGoesThroughTheSplashToTheMainScreen() {
        // The sign-in happens inside this test, so the other test runs with no session; finally
        // stops the server even when an assertion fails.
        val jobs = TripJobs(app).signIn()
        try {
            assertEquals(SplashActivity::class.java.name, nextScreen())
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            var n = 0
            // There are up to 300 rounds with 20 ms real sleeps, about 6 seconds. idle runs only
            // tasks already due and does not move the clock, so the sleeps give the sync on other
            // threads time to post its results.
            while (!splash.isFinishing && n++ < 300) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        } finally { jobs.server.shutdown() }
    }
}
