/*
 * Holds shared steps for the account tests: useLocalServer sets the app's environment and role and
 * clears both REST client instances, and idleUntil advances the main looper until a condition
 * holds or it gives up.
 */
package com.teltanix.hsd_android_v2.entryPoint

import android.content.Context
import android.os.Looper
import app.api.RestServiceV1
import app.api.RestServiceV2
import org.robolectric.Shadows.shadowOf
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvironmentProvider
import java.time.Duration

/** The account jobs' common ground: the app pointed at the replacement server before anyone signs in. */
object AccountJobs {
    fun useLocalServer(ctx: Context) {
        EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, ctx)
        EnvironmentProvider.setRole(ctx, "Organizer", true)
        RestServiceV1.clearInstance(); RestServiceV2.clearInstance()
    }

    /** Runs the main looper (its clock too: buttons and animations post with delays) until [done]. */
    fun idleUntil(done: () -> Boolean) {
        // There are at most 400 rounds of 100 ms of looper time, which is 40 seconds of simulated
        // time and about 4 seconds of real sleep, before it throws.
        repeat(400) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real sleep lets work on other threads, such as calls to the test server,
            // move on between rounds.
            Thread.sleep(10)
        }
        error("the screen did not get there")
    }
}
