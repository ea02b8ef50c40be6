/*
 * Starts a stub ApiServer on port 8080, switches EnvManager to its MOCK_FOR_TESTS config with the
 * Organizer role, and rebuilds both REST clients so they pick that config up. The tests then set
 * MockInterceptor's delay, variance, error rate and enabled flag through the network-config
 * screen. MockInterceptor keeps these as shared fields, so tearDown disables it and puts back 2000
 * ms delay, 50% variance and 50% errors. The second test expects to find those same values
 * untouched.
 */
package com.teltanix.hsd_android_v2.test

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.api.MockInterceptor
import app.api.RestServiceV1
import app.api.RestServiceV2
import com.teltanix.hsd_android_v2.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import stubs.api.ApiServer
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvironmentProvider

/** T2: the network-config screen turns the mock interceptor on; its synthetic errors then answer the API calls. */
@RunWith(RobolectricTestRunner::class)
class TestNetworkConfigTest {
    private lateinit var server: ApiServer
    private lateinit var ctx: Context

    @Before fun setUp() {
        ctx = RuntimeEnvironment.getApplication()
        server = ApiServer().start(8080)
        EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, ctx)
        EnvironmentProvider.setRole(ctx, "Organizer", true)
        // Clearing before initialize drops any client an earlier test built against another
        // config.
        RestServiceV1.clearInstance(); RestServiceV2.clearInstance()
        RestServiceV1.initialize(ctx); RestServiceV2.initialize(ctx)
    }

    @After fun tearDown() {
        MockInterceptor.enabled = false
        MockInterceptor.delayMs = 2000; MockInterceptor.variancePercent = 50; MockInterceptor.errorPercent = 50
        server.shutdown()
    }

    /**
     * runBlocking lets the suspending API call run from a plain test method; it returns the call's
     * result or rethrows its HttpException.
     */
    private fun signIn() = runBlocking {
        RestServiceV1.getInstance().api!!.signInOrganizer(SessionRequest.getOrganizerSessionRequest("parent@example.com", "ride-safe-2026"))
    }

    @Test fun enabledMockWithEveryCallFailingAnswersWithTheSyntheticError() {
        val screen = Robolectric.buildActivity(TestNetworkConfigActivity::class.java).setup().get()
        // Zero delay and zero variance keep the failing call immediate, and a 100% failure rate
        // gives every call the mock's error, so the outcome never depends on chance.
        screen.findViewById<TextView>(R.id.networkDelaySecondsField).text = "0"
        screen.findViewById<TextView>(R.id.networkDelayVarianceField).text = "0"
        screen.findViewById<TextView>(R.id.networkFailurePercentageField).text = "100"
        screen.findViewById<CompoundButton>(R.id.networkConfigSwitch).isChecked = true
        screen.findViewById<View>(R.id.applyButton).performClick()

        // The screen finishes only when all fields parsed and the settings were applied; the
        // second test shows that a bad field keeps it open.
        assertTrue(screen.isFinishing)
        try {
            signIn()
            fail("expected the mock's error")
        } catch (e: HttpException) {
            // the mock answers before the app's own interceptors see the call
            assertEquals(500, e.code())
            assertEquals("MockError", e.message())
        }

        // switched off again, the rebuilt clients reach the server
        MockInterceptor.enabled = false
        // Only RestServiceV1 is cleared, because signIn goes through that client alone.
        RestServiceV1.clearInstance()
        assertTrue(signIn()?.getAuthToken() != null)
    }

    @Test fun aFieldThatDoesNotParseLeavesTheSettingsAsTheyWere() {
        val screen = Robolectric.buildActivity(TestNetworkConfigActivity::class.java).setup().get()
        // One field that is not a number must reject the whole apply, so errorPercent keeps the 50
        // that tearDown set and the screen stays open.
        screen.findViewById<TextView>(R.id.networkFailurePercentageField).text = "lots"
        screen.findViewById<View>(R.id.applyButton).performClick()

        assertEquals(50, MockInterceptor.errorPercent)
        assertTrue(!screen.isFinishing)
    }
}
