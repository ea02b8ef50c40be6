/*
 * Raises the test server's minimum app version above the app's own, opens MainActivity and waits
 * for the force-update overlay, then checks that its button starts a view intent for the store
 * link. tearDown clears the update details held by SettingsManager.
 */
package com.teltanix.hsd_android_v2.entryPoint

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import app.resources.SettingsManager
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen asks users/status with the manifest's version (3.5.5-1121); below the server's minimum it shows the update overlay, whose button opens the store link. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() {
        // SettingsManager is a singleton that outlives the test, so the stored update details are
        // cleared before the next test runs.
        SettingsManager.getInstance().setAppUpdateDetails(null)
        jobs.server.shutdown()
    }

    @Test fun anOutdatedAppMustUpdate() {
        // 3.5.6 is above the manifest's 3.5.5, so the app counts as outdated; the seed is changed
        // before MainActivity is built and asks for its status.
        jobs.server.store.seed.addProperty("min_app_version", "3.5.6")
        jobs.storeOrganizer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.findViewById<View>(R.id.forceUpdateView).visibility == View.VISIBLE }
        // nextStartedActivity removes the intent it returns, so this loop drains whatever
        // MainActivity started on its own, and the check below sees only the intent from the
        // click.
        while (shadowOf(main).nextStartedActivity != null) Unit
        // Registering a handler gives Robolectric's package manager an activity that resolves the
        // view intent for that link.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8080/app")), // the phone's browser
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "phone.browser"; name = "Browser" } })
        main.findViewById<View>(R.id.update_button).performClick()
        // nextStartedActivity is used without a null check, so a click that starts nothing fails
        // the test with an exception.
        assertEquals("http://localhost:8080/app", shadowOf(main).nextStartedActivity.dataString)
    }
}
