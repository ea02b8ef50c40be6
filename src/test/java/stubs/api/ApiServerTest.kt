/*
 * Checks the rules of the local ApiServer with a plain OkHttp client, over HTTP and a websocket.
 * Each test starts a fresh server on a free port and signs the seeded organizer in, keeping the
 * returned token. call adds the three X-Auth headers unless auth is false, and ok asserts a 200
 * before parsing. bookRide takes the first rider, asks the eta endpoint for an inactive quote and
 * finishes its setup to get a booked trip. The unauthenticated _control endpoints move trips
 * between states on the driver's side.
 */
package stubs.api

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.TripState
import us.cylevik.client.events.data.LocationEvent
import us.cylevik.client.gson.EmptyGsonHolder
import us.cylevik.client.gson.GsonExtras
import us.cylevik.client.response.CancellationCostResponse
import us.cylevik.client.response.TripStatusResponse
import us.cylevik.client.response.TripsResponse
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The rules of the replacement host API that the app relies on, over plain HTTP and a websocket. */
class ApiServerTest {
    private lateinit var server: ApiServer
    private val http = OkHttpClient()
    private val email = "parent@example.com"
    private lateinit var token: String

    @Before fun start() {
        // Port 0 lets the server take any free port, and server.url carries the chosen port, so
        // paths are simply appended to it.
        server = ApiServer().start(0)
        token = call("POST", "v1/organizers/sign_in", """{"organizer":{"email":"$email","password":"ride-safe-2026"}}""", auth = false)
            .let { r -> assertEquals(200, r.code); read(r).str("auth_token")!! }
    }

    @After fun stop() = server.shutdown()

    /**
     * A null body sends none, which GET needs. An empty string still sends a zero-length JSON
     * body, which the bodiless POST endpoints here are given.
     */
    private fun call(method: String, path: String, body: String? = null, auth: Boolean = true): Response {
        val req = Request.Builder().url(server.url + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        if (auth) req.header("X-Auth-Token", token).header("X-Auth-Email", email).header("X-Auth-Type", "organizer")
        return http.newCall(req.build()).execute()
    }

    /**
     * use closes the response once the body is read; a missing body or non-object JSON throws.
     */
    private fun read(r: Response): JsonObject = r.use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    /**
     * The request path is the assertion message, so a wrong status names the endpoint.
     */
    private fun ok(r: Response): JsonObject = r.use { assertEquals(it.request.url.encodedPath, 200, it.code); read(it) }

    /** Books a ride for the seeded rider from home to school, [hoursAhead] from now; returns the booked trip. */
    private fun bookRide(hoursAhead: Long = 48): JsonObject {
        val rider = ok(call("GET", "v2/passengers")).objs("passengers").first().int("id")
        // Truncating to whole seconds keeps fractions out of the anchor time's text in the JSON.
        val at = Instant.now().plus(hoursAhead, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)
        val quote = ok(call("POST", "v1/trips/eta", """{"trip":{"time_anchor":"pick_up","anchor_time":"$at","optimize_route":false,
            "waypoints_attributes":[{"anchor":true,"passenger_ids":[$rider],"location":{"place_id":"place-home-1"}},
                                    {"anchor":false,"passenger_ids":[$rider],"location":{"place_id":"place-school-1"}}]}}""")).obj("trip")!!
        // The eta call only quotes: the trip stays inactive until finish_setup books it.
        assertEquals("inactive", quote.str("state"))
        return ok(call("POST", "v1/trips/${quote.int("id")}/finish_setup", "")).obj("trip")!!
    }

    /**
     * Lists the first page of up to 20 trips in ascending order, filtered by the given query
     * string, and keeps only their ids.
     */
    private fun tripIds(query: String) = ok(call("GET", "v2/trips?order=asc&$query&page[number]=1&page[size]=20")).objs("trips").map { it.int("id") }

    @Test fun signInWithWrongPasswordIsRefusedWithTheErrorBody() {
        val r = call("POST", "v1/organizers/sign_in", """{"organizer":{"email":"$email","password":"wrong"}}""", auth = false)
        assertEquals(401, r.code)
        val body = read(r)
        // The same single message is sent under all three error keys.
        for (key in listOf("errors", "user_messages", "messages_for_user")) assertEquals("Invalid email or password", body.arr(key).single().asString)
        // no token: refused; the token handed out at sign-in: the organizer
        assertEquals(401, call("GET", "v1/user", auth = false).use { it.code })
        assertEquals(email, ok(call("GET", "v1/user")).obj("organizer")!!.str("email"))
        // The stored password field is not part of the user answer.
        assertFalse(ok(call("GET", "v1/user")).obj("organizer")!!.has("_password"))
    }

    @Test fun createdTripIsListedWithItsStateRouteAndFare() {
        val trip = bookRide()
        assertEquals("unclaimed", trip.str("state"))
        val route = trip.obj("planned_route")!!
        assertTrue(route.dbl("total_distance")!! > 1000)            // home to school is about 1.3 km straight
        assertEquals(trip.obj("planned_route")!!.objs("legs").size, 1)
        assertTrue(trip.int("estimated_fare_with_fee")!! > 900 + 199)
        val listed = ok(call("GET", "v2/trips?order=asc&states[]=claimed&states[]=unclaimed&page[number]=1&page[size]=20"))
        assertEquals("unclaimed", listed.objs("trips").single { it.int("id") == trip.int("id") }.str("state"))
        // The total is 1 because each test gets a fresh server, so only the ride booked here
        // exists.
        assertEquals(1, listed.obj("meta")!!.int("total"))
        assertEquals(listOf<Int?>(), tripIds("states[]=complete"))
    }

    @Test fun cancelledTripIsGoneFromUpcomingAndItsCostFollowsTheState() {
        val far = bookRide(72)
        // Booked 72 hours ahead, the ride costs nothing to cancel.
        assertEquals(0, ok(call("POST", "v1/trips/${far.int("id")}/cancellation_cost", """{"passenger_ids":[]}""")).obj("trip")!!.int("cost"))
        assertEquals("canceled", ok(call("POST", "v1/trips/${far.int("id")}/cancel", "")).obj("trip")!!.str("state"))
        val upcoming = "states[]=claimed&states[]=unclaimed&states[]=in_progress&states[]=waiting&states[]=checked_in"
        assertFalse(far.int("id") in tripIds(upcoming))
        assertTrue(far.int("id") in tripIds("states[]=canceled"))
        // A second cancel of the same trip is refused with 422.
        assertEquals(422, call("POST", "v1/trips/${far.int("id")}/cancel", "").use { it.code })

        // once the driver is on the way, cancelling costs the whole fare
        val soon = bookRide(3)
        // The driver's side is played through _control without auth, one state at a time: claimed,
        // then checked_in.
        ok(call("POST", "_control/trips/${soon.int("id")}/state", """{"state":"claimed"}""", auth = false))
        ok(call("POST", "_control/trips/${soon.int("id")}/state", """{"state":"checked_in"}""", auth = false))
        val cost = ok(call("POST", "v1/trips/${soon.int("id")}/cancellation_cost", """{"passenger_ids":[]}""")).obj("trip")!!
        // Once the trip is checked in, the cost equals the trip's estimated_fare_with_discount.
        assertEquals(soon.int("estimated_fare_with_discount"), cost.int("cost"))
        // The control endpoint refuses the jump from checked_in straight to complete with 409.
        assertEquals(409, call("POST", "_control/trips/${soon.int("id")}/state", """{"state":"complete"}""", auth = false).use { it.code })
    }

    @Test fun aSeriesBooksTheChosenWeekdaysAndCancelsAsOne() {
        val rider = ok(call("GET", "v2/passengers")).objs("passengers").first().int("id")
        // start is midnight UTC two days ahead and end is 13 days later, so both ends included the
        // range covers 14 dates.
        val start = Instant.now().plus(2, ChronoUnit.DAYS).truncatedTo(ChronoUnit.DAYS)
        val end = start.plus(13, ChronoUnit.DAYS)
        val quote = ok(call("POST", "v1/trips/repeating", """{"trip":{"time_anchor":"drop_off","anchor_time":"${start.plus(16, ChronoUnit.HOURS)}",
            "waypoints_attributes":[{"passenger_ids":[$rider],"location":{"place_id":"place-home-1"}},
                                    {"anchor":true,"passenger_ids":[$rider],"location":{"place_id":"place-school-1"}}],
            "trip_template_attributes":{"start_date":"$start","end_date":"$end","selected_days":[2,4,6]}}}""")).obj("trip")!!
        ok(call("POST", "v1/trips/${quote.int("id")}/repeating/finish_setup", ""))
        val rides = ok(call("GET", "v2/trips?order=asc&states[]=unclaimed&page[number]=1&page[size]=50")).objs("trips")
        val zone = java.time.ZoneId.of("America/Los_Angeles")
        // Each ride's planned end is read in the given zone; java.time numbers Monday as 1, so
        // selected_days 2, 4 and 6 come back as 1, 3 and 5.
        val weekdays = rides.map { parseTime(it.obj("planned_route")!!.str("ends_at"))!!.atZone(zone).dayOfWeek.value }
        assertEquals(6, rides.size)                                  // two weeks of Monday, Wednesday, Friday
        assertEquals(setOf(1, 3, 5), weekdays.toSet())
        // Cancelling through the last ride's uuid with type series cancels all six rides and
        // answers 204 with no body.
        assertEquals(204, call("POST", "v1/trips/${rides.last().str("uuid")}/caregiver_cancel", """{"type":"series"}""").use { it.code })
        assertEquals(6, ok(call("GET", "v2/trips?states[]=canceled")).obj("meta")!!.int("total"))
    }

    /** The answers read into the app's own models through its Gson (snake_case names, its date and enum adapters). */
    @Test fun theAppsModelsReadTheAnswers() {
        val gson = GsonExtras.getGson()
        val error = call("POST", "v1/organizers/sign_in", """{"organizer":{"email":"$email","password":"nope"}}""", auth = false).use { it.body!!.string() }
        // ClientObject reads messages_for_user from the refusal into messagesForUser.
        assertEquals(listOf("Invalid email or password"), gson.fromJson(error, ClientObject::class.java).messagesForUser)
        val trip = bookRide(3)
        // Claiming with lat and lng also sets the last known coordinate that the status call
        // returns below.
        ok(call("POST", "_control/trips/${trip.int("id")}/state", """{"state":"claimed","lat":37.76,"lng":-122.43}""", auth = false))
        val listed = call("GET", "v2/trips?order=asc&states[]=claimed&page[number]=1&page[size]=20").use { gson.fromJson(it.body!!.string(), TripsResponse::class.java) }
        val read = listed.trips!!.single()
        assertEquals(TripState.CLAIMED, read.state)
        assertEquals(TimeAnchor.PICK_UP, read.timeAnchor)
        assertEquals("Home", read.waypoints!!.first().location!!.name)
        // The planned start read by the app's date adapter equals, to the millisecond, the
        // starts_at text parsed by parseTime.
        assertEquals(parseTime(trip.obj("planned_route")!!.str("starts_at"))!!.toEpochMilli(), read.getPlannedStartsAt()!!.millis)
        assertEquals("Sienna", read.driver!!.primaryVehicle!!.vehicleModel)
        assertEquals(1, listed.meta!!.total)
        val status = call("GET", "v1/trips/${trip.int("id")}/status").use { gson.fromJson(it.body!!.string(), TripStatusResponse::class.java) }
        assertEquals(trip.int("id"), status.status!!.lastKnownCoordinate!!.tripId)
        val cost = call("POST", "v1/trips/${trip.int("id")}/cancellation_cost", """{"passenger_ids":[]}""").use { gson.fromJson(it.body!!.string(), CancellationCostResponse::class.java) }
        // Three hours ahead and claimed, the trip has a cancellation cost.
        assertTrue(cost.trip!!.hasCancellationCost())
    }

    @Test fun controlCallReachesTheWebsocketSubscriber() {
        val trip = bookRide(3)
        val frames = LinkedBlockingQueue<String>()
        // The listener's callbacks run on OkHttp's threads, so blocking queues hand the open code
        // and frames to the test thread with timeouts.
        val opened = LinkedBlockingQueue<Int>()
        val ws = http.newWebSocket(Request.Builder().url(server.url + "ws/sub?trip_id=${trip.int("id")}")
            .header("X-Auth-Token", token).header("X-Auth-Email", email).header("X-Auth-Type", "organizer").build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) { opened += response.code }
                override fun onMessage(webSocket: WebSocket, text: String) { frames += text }
            })
        // 101 is the switching-protocols answer of a completed websocket upgrade.
        assertEquals(101, opened.poll(5, TimeUnit.SECONDS))
        // The client can see the socket open before the server registers the subscriber. The test
        // therefore waits up to five seconds for subscriberCount to rise before changing state, so
        // the frames have someone to go to.
        for (i in 1..50) if (server.subscriberCount == 0) Thread.sleep(100)
        ok(call("POST", "_control/trips/${trip.int("id")}/state", """{"state":"claimed","lat":37.76,"lng":-122.43}""", auth = false))

        // The first frame is the state change: topic trips and one data entry whose
        // event_attributes is a JSON string that holds the trip.
        val stateEvent = JsonParser.parseString(frames.poll(5, TimeUnit.SECONDS)).asJsonObject
        assertEquals("trips", stateEvent.str("topic"))
        val data = stateEvent.objs("data").single()
        assertEquals("state_changed", data.str("event_name"))
        val sent = JsonParser.parseString(data.str("event_attributes")).asJsonObject.obj("trip")!!
        assertEquals("claimed", sent.str("state"))
        assertNotNull(sent.obj("driver"))

        // read as the app's SocketClient<LocationEvent> reads a frame
        val coordinates = EmptyGsonHolder.gson.fromJson(frames.poll(5, TimeUnit.SECONDS), LocationEvent::class.java)
        assertEquals(37.76, coordinates.data.single().lat, 1e-9)
        assertEquals(trip.int("id"), coordinates.data.single().tripId)
        // the REST state says the same
        assertEquals("claimed", ok(call("GET", "v1/trips/${trip.int("id")}")).obj("trip")!!.str("state"))
        assertEquals(37.76, ok(call("GET", "v1/trips/${trip.int("id")}/status")).obj("status")!!.obj("last_known_coordinate")!!.dbl("lat")!!, 1e-9)
        // 1000 is the websocket normal-closure code.
        ws.close(1000, null)
    }
}
