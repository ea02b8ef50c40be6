/*
 * Tests sign-in and account sync end to end against a local stub API server on port 8080. Each
 * test starts the server and switches the app to the test environment with the organizer role. It
 * then rebuilds the API client singletons and the database handle, so no state carries over
 * between tests, and tearDown stops the server.
 */
package app.data

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.api.RestServiceV1
import app.api.RestServiceV2
import app.core.AppPreferenceStore
import app.exceptions.UnauthorizedException
import app.resources.LocationManager2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.api.ApiServer
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.db.HsdDb
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvironmentProvider
import us.cylevik.client.util.StringCipher

/** Sign-in and the account data sync through RestServiceV1/V2 and the repositories, against the replacement host API. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var server: ApiServer
    private lateinit var ctx: Context
    private val email = "parent@example.com"

    @Before fun setUp() {
        ctx = RuntimeEnvironment.getApplication()
        // Started before the clients are built, so it can answer from the first call.
        server = ApiServer().start(8080)
        EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, ctx)
        EnvironmentProvider.setRole(ctx, "Organizer", true)
        // Old singletons are dropped so the clients are rebuilt under the test config set just
        // above.
        RestServiceV1.clearInstance(); RestServiceV2.clearInstance(); HsdDb.clearInstance()
        RestServiceV1.initialize(ctx); RestServiceV2.initialize(ctx)
    }

    /**
     * Frees the port so the next test can start its own server.
     */
    @After fun tearDown() = server.shutdown()

    /**
     * The default password is the one the stub accepts; signInOrganizer is suspend, hence
     * runBlocking.
     */
    private fun signIn(password: String = "ride-safe-2026") = runBlocking {
        RestServiceV1.getInstance().api!!.signInOrganizer(SessionRequest.getOrganizerSessionRequest(email, password))
    }

    @Test fun signInStoresTheSessionThatLaterCallsCarry() {
        assertFalse(StringCipher.isLoggedIn(ctx))
        signIn()
        // AuthInterceptor kept the session of /v1/organizers/sign_in, so GET user is authorised
        assertTrue(StringCipher.isLoggedIn(ctx))
        val organizer = runBlocking { RestServiceV1.getInstance().api!!.getUser() }!!.organizer!!
        assertEquals(email, organizer.email)
    }

    /**
     * If sign-in returns normally, fail throws an AssertionError that the catch does not take, so
     * the test fails.
     */
    @Test fun wrongPasswordIsAnUnauthorizedErrorWithTheServerMessage() {
        try {
            signIn("wrong")
            fail("expected a 401")
        } catch (e: UnauthorizedException) {
            assertEquals("/v1/organizers/sign_in", e.path)
            assertEquals(listOf("Invalid email or password"), e.error?.userMessages)
        }
        // A refused sign-in leaves no session behind.
        assertFalse(StringCipher.isLoggedIn(ctx))
    }

    @Test fun syncedRidersAndPlacesAreKeptLocally() {
        signIn()
        val riders = runBlocking { RestServiceV2.getOrCreateInstance(ctx)!!.api!!.getPassengers() }!!.passengers
        // Stores the riders from the server in preferences, then reads them back.
        AppPreferenceStore.savePassengers(riders, ctx)
        assertTrue(AppPreferenceStore.getPassengers(ctx)!!.size > 0)

        val synced = runBlocking { LocationManager2.obtainInstance().retrieveFavoriteLocations(ctx) }.locations!!
        assertTrue(synced.isNotEmpty())
        // the places went into the Room table and read back home first
        val stored = runBlocking { LocationManager2.obtainInstance().getFavoriteLocations(20, ctx) }
        // Comparing sets checks for the same places in any order; the line after it checks which
        // place comes first.
        assertEquals(synced.map { it.placeId }.toSet(), stored.map { it.placeId }.toSet())
        assertEquals(synced.first().placeId, stored.first().placeId)
    }
}
