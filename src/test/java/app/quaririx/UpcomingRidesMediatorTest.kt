/*
 * Tests the organizer's upcoming-rides paging against a local stub API server. Each test signs an
 * organizer in, books rides through the server's REST endpoints, then checks either what one
 * REFRESH load of the mediator writes to the database and ride preferences, or how a fetched trip
 * becomes a list row. setUp must keep its order: the mock environment and role come first, then
 * the REST and database singletons are cleared and re-created so they pick that setup up, and only
 * then does the sign-in run. bookRide depends on that sign-in, because it reads the stored auth
 * token back.
 */
package app.quaririx

import android.content.Context
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.api.RestServiceV1
import app.api.RestServiceV2
import app.config.ActiveTripStates
import app.core.RidePreferences
import app.quaririx.QuariRixMediator
import app.rides.OrganizerPrefs
import app.rides.QuariRixRepository
import app.rides.ResourceStrings
import app.rides.TripsRemoteSource
import app.trip.summary.TripItemFactory
import us.cylevik.client.util.SortOrder
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import us.cylevik.client.data.Trip
import us.cylevik.client.db.HsdDb
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvironmentProvider
import us.cylevik.client.util.StringCipher
import java.time.Instant
import java.time.temporal.ChronoUnit

/** The upcoming rides' paging: a refresh stores the server's upcoming rides, and the next page is kept for an append. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class UpcomingRidesMediatorTest {
    private lateinit var server: ApiServer
    private lateinit var ctx: Context
    private val email = "parent@example.com"

    @Before fun setUp() {
        ctx = RuntimeEnvironment.getApplication()
        // bookRide's hand-built URLs name port 8080, so the server has to listen on it; tearDown
        // shuts it down after every test.
        server = ApiServer().start(8080)
        EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, ctx)
        EnvironmentProvider.setRole(ctx, "Organizer", true)
        // Clearing all three singletons makes each test build its clients and database from the
        // current context and mock config, not from instances left by an earlier test.
        RestServiceV1.clearInstance(); RestServiceV2.clearInstance(); HsdDb.clearInstance()
        RestServiceV1.initialize(ctx); RestServiceV2.initialize(ctx)
        // bookRide reads the auth token back through StringCipher.getAuthToken and fails on null,
        // so this sign-in must finish before any ride is booked.
        runBlocking { RestServiceV1.getInstance().api!!.signInOrganizer(SessionRequest.getOrganizerSessionRequest(email, "ride-safe-2026")) }
    }

    @After fun tearDown() = server.shutdown()

    /** Books a ride for the seeded rider from home to school over plain HTTP. */
    private fun bookRide(hoursAhead: Long) {
        // Books through two raw POSTs instead of the app's API: the eta call creates a trip and
        // returns its id under "trip", and finish_setup on that id completes the booking. The
        // rider is the first passenger listed for the signed-in organizer.
        val http = OkHttpClient()
        val token = StringCipher.getAuthToken(ctx)!!
        // Every call carries the organizer's token, email and type headers and parses the reply as
        // a JSON object; use closes the response, and a reply without a body throws at body!!.
        fun post(path: String, body: String) = http.newCall(Request.Builder().url("http://localhost:8080/$path")
            .header("X-Auth-Token", token).header("X-Auth-Email", email).header("X-Auth-Type", "organizer")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val rider = runBlocking { RestServiceV2.getOrCreateInstance(ctx)!!.api!!.getPassengers() }!!.passengers!!.first().id
        // The anchor time is now plus the given hours, cut to whole seconds so the ISO string in
        // the JSON has no fraction; 48 gives a pick-up two days out.
        val at = Instant.now().plus(hoursAhead, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)
        val quote = post("v1/trips/eta", """{"trip":{"time_anchor":"pick_up","anchor_time":"$at","optimize_route":false,
            "waypoints_attributes":[{"anchor":true,"passenger_ids":[$rider],"location":{"place_id":"place-home-1"}},
                                    {"anchor":false,"passenger_ids":[$rider],"location":{"place_id":"place-school-1"}}]}}""")
        // finish_setup is posted with an empty body string, and its reply is parsed but not used.
        post("v1/trips/${quote.getAsJsonObject("trip").get("id").asInt}/finish_setup", "")
    }

    @Test fun refreshStoresTheUpcomingRidesAndTheNextPage() {
        // All three rides lie in the future, so all three count as upcoming, and there is one more
        // than a page of 2 holds.
        bookRide(48); bookRide(72); bookRide(96)
        val db = HsdDb.getOrCreateDatabase(ctx)
        val repo = QuariRixRepository(TripsRemoteSource(RestServiceV2.getOrCreateInstance(ctx)!!.api!!), OrganizerPrefs(ctx),
            ResourceStrings(ctx.resources), db.locationDao, db, RidePreferences(ctx), ctx)
        // pages of 2: the first page holds two of the three rides, so paging goes on from page 2
        val state = PagingState<Int, Trip>(emptyList(), null, PagingConfig(pageSize = 2, initialLoadSize = 2), 0)

        // load is called directly, without a Pager, so only the mediator's single refresh runs.
        val result = runBlocking { QuariRixMediator(repo).load(LoadType.REFRESH, state) }

        assertTrue(result is RemoteMediator.MediatorResult.Success)
        // With 3 rides and pages of 2, the first page is full and more remain, so the end of
        // pagination is not reached.
        assertEquals(false, (result as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        // getIdsSince from time 0 with the active states counts every stored upcoming ride; only
        // the first page's 2 are there.
        assertEquals(2, runBlocking(Dispatchers.IO) { db.locationDao.getIdsSince(0L, ActiveTripStates.activeStates) }.size)
        assertEquals(2, RidePreferences(ctx).getNextMyRidesPage())
        // A non-null update time shows that the refresh recorded when it ran.
        assertTrue(RidePreferences(ctx).getQuariRixUpdatedAt() != null)
    }

    @Test fun aRowShowsTheRidersStopsAndNoDriverYet() {
        bookRide(48)
        // Asks for page 1 of up to 10 active trips in ascending order; single fails unless exactly
        // the one booked ride comes back.
        val trip = runBlocking { RestServiceV1.getInstance().api!!.getTrips(SortOrder.ASCENDING, ActiveTripStates.activeStates.toTypedArray(), 1, 10) }.trips!!.single()
        val row = TripItemFactory(ctx).buildRow(trip)
        val rider = runBlocking { RestServiceV2.getOrCreateInstance(ctx)!!.api!!.getPassengers() }!!.passengers!!.first()
        assertEquals(rider.firstName, row.riderNames)
        assertEquals(2, row.addresses.size)
        // A freshly booked ride has no driver matched and is not being monitored yet.
        assertEquals(false, row.matched)
        assertEquals(false, row.monitoringRide)
    }
}
