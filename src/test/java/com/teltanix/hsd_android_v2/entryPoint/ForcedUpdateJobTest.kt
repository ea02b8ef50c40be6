package com.teltanix.hsd_android_v2.entryPoint

import app.main.presenter.MainPresenter
import app.resources.SettingsManager
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainView
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.Trip
import us.cylevik.client.events.data.ClientEventData

/** J7: the main screen asks users/status; an app older than the server's minimum gets the update overlay and the store link. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() {
        SettingsManager.getInstance().setAppUpdateDetails(null)
        jobs.server.shutdown()
    }

    @Test fun anOutdatedAppMustUpdate() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.2-314.qa"
        var overlayShown = false
        val presenter = MainPresenter()
        presenter.attachView(object : MainView {
            override fun getOrganizer(): Organizer? = null
            override fun setLoading(loading: Boolean) = Unit
            override fun onDataChanged() { overlayShown = SettingsManager.getInstance().requiresAppUpdate() }
            override fun getScreenTitle(): String? = null
            override fun post(action: Runnable) = action.run()
            override fun showTripDetails(trip: Trip) = Unit
            override fun showTripEvent(trip: Trip, event: ClientEventData) = Unit
            override fun showTripOptions(trip: Trip) = Unit
        })
        presenter.checkForAppUpdate()
        idleUntil { overlayShown }
        assertEquals("http://localhost:8080/app", SettingsManager.getInstance().appUrl)
        assertTrue(SettingsManager.getInstance().requiresAppUpdate())
    }
}
