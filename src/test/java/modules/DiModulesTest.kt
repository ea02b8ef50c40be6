/*
 * Builds the API services through the DI module's factory objects, as the dependency graph would,
 * and calls them against a local ApiServer. setUp starts the server on port 8080, selects the test
 * environment config and the organizer role, and only then are clients made. The base URLs
 * therefore come out as the test host with v1 and v2 paths. One sign-in through the primary
 * service must then authorise the secondary one.
 */
package modules

import android.content.Context
import app.api.ServerApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.api.ApiServer
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvironmentProvider
import us.cylevik.client.util.StringCipher

/** The component's API services, built through its module factories, against the replacement host API. */
@RunWith(RobolectricTestRunner::class)
class DiModulesTest {
    private lateinit var server: ApiServer
    private lateinit var ctx: Context
    private val module = ServiceModule()

    @Before fun setUp() {
        ctx = RuntimeEnvironment.getApplication()
        server = ApiServer().start(8080)
        EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, ctx)
        EnvironmentProvider.setRole(ctx, "Organizer", true)
    }

    @After fun tearDown() = server.shutdown()

    /**
     * Each call builds a new HTTP client from the same module, interceptor set and cache. The two
     * services therefore share no client object, only the session kept in the app's context.
     */
    private fun client() =
        HttpClientFactory.provide(module, InterceptorFactory.provide(module), module.provideHttpCache(ctx), ctx)

    @Test fun primaryServiceSignsInOnV1AndSecondaryReadsRidersOnV2() {
        val primary: ServerApi = ApiServiceFactory.provide(module, ApiClientFactory.provide(module, client()))
        val secondary: ServerApi = SecondaryApiServiceFactory.provide(module, SecondaryApiClientFactory.provide(module, client()))
        assertEquals("http://localhost:8080/v1/", ApiClientFactory.provide(module, client()).baseUrl().toString())
        assertEquals("http://localhost:8080/v2/", SecondaryApiClientFactory.provide(module, client()).baseUrl().toString())

        // Signing in through the primary service stores the session that isLoggedIn reads next.
        runBlocking { primary.signInOrganizer(SessionRequest.getOrganizerSessionRequest("parent@example.com", "ride-safe-2026")) }
        assertTrue(StringCipher.isLoggedIn(ctx))
        // the session kept by the auth interceptor authorises the other client too
        assertTrue(runBlocking { secondary.getPassengers() }!!.passengers!!.isNotEmpty())
    }
}
