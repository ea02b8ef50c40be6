/*
 * Signs in, syncs the user and resolves the fare-estimator deep link through BranchDeepLinkHelper.
 * It checks that the link becomes a view intent for the region's page on the test server. The sync
 * has to finish first, because the link resolves to the URL stored at that point.
 */
package com.teltanix.hsd_android_v2.entryPoint

import android.content.Intent
import app.core.AppPreferenceStore
import app.core.BranchDeepLinkHelper
import app.core.DataSyncManager
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The fare estimator opens the browser at the page of the parent's region, as the account sync stored it. */
@RunWith(RobolectricTestRunner::class)
class WebLinksJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun fareEstimatorOpensTheRegionsPage() {
        DataSyncManager.syncUser(app)
        // the region's page replaces the built-in default once the user is synced
        idleUntil { AppPreferenceStore.getFareEstimatorUrl(app).startsWith("http://localhost") }
        // intent!! throws if the link resolves to no intent, which fails the test at that point.
        val view = BranchDeepLinkHelper.resolveNavigation("hsd-organizer://static/fare_estimator", app).intent!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://localhost:8080/fares", view.dataString)
    }
}
