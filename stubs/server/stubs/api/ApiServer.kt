// Replacement for the app's own REST backend (the host API the Retrofit interface app.api.ServerApi
// calls under /v1/ and /v2/) and its live-events websocket (/ws/sub, /ws/pub), on MockWebServer.
// It checks the session token (X-Auth-Token, X-Auth-Email, X-Auth-Type) like the real backend and
// answers errors as {errors, user_messages, messages_for_user}. Control calls under /_control/ (no
// auth) play the driver's side: POST /_control/trips/{id}/state {state, lat?, lng?, driver_id?},
// POST /_control/trips/{id}/location {lat, lng}; GET /_control/outbox lists the texts "sent".
// Start: mvn -q test-compile exec:java -Dexec.mainClass=stubs.api.ApiServerKt -Dexec.classpathScope=test
package stubs.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import stubs.chat.ChatBackend
import java.net.InetAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

class ApiServer(val store: Store = Store.load()) : EventSink {
    private val server = MockWebServer()
    val trips = Trips(store, this)
    private val subscribers = CopyOnWriteArrayList<Subscriber>()

    /** A live-events socket: only its organizer's rides, optionally one topic ("trips", "coordinates") or one ride (trip_id). */
    class Subscriber(val socket: WebSocket, val orgId: Int, val topic: String?, val tripId: Int?)

    class Call(val request: RecordedRequest, val vars: List<String>, val body: JsonObject, val orgId: Int) {
        val url = request.requestUrl!!
    }

    private class Route(val method: String, val pattern: List<String>, val auth: Boolean, val handle: (Call) -> Any?)

    private val routes = mutableListOf<Route>()
    private fun on(method: String, pattern: String, auth: Boolean = true, handle: (Call) -> Any?) {
        routes += Route(method, pattern.split("/"), auth, handle)
    }

    /** Open live-events sockets (the server side opens just after the client sees its 101). */
    val subscriberCount: Int get() = subscribers.size
    val port: Int get() = server.port
    val url: String get() = "http://localhost:${server.port}/"

    fun start(port: Int = 8080): ApiServer {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = respond(request)
        }
        server.start(InetAddress.getByName("localhost"), port)
        store.publicUrl = "http://localhost:${server.port}"
        return this
    }

    fun shutdown() {
        subscribers.forEach { it.socket.close(1001, "Server stopping") }
        server.shutdown()
    }

    private fun respond(request: RecordedRequest): MockResponse = try {
        synchronized(store) { handle(request) }
    } catch (e: ApiError) {
        errorResponse(e.code, e.message ?: "Request failed")
    } catch (e: RuntimeException) {
        if (e is IllegalStateException || e is com.google.gson.JsonParseException || e is NumberFormatException || e is UnsupportedOperationException)
            errorResponse(400, "Malformed request: ${e.message}") else errorResponse(500, "Server error: $e")
    }

    fun errorResponse(code: Int, message: String) = MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
        .setBody(json("errors" to listOf(message), "user_messages" to listOf(message), "messages_for_user" to listOf(message)).toString())

    private fun ok(body: JsonElement) = MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun handle(request: RecordedRequest): MockResponse {
        val segments = request.requestUrl!!.pathSegments.filter { it.isNotEmpty() }.let { if (it.firstOrNull() in listOf("v1", "v2")) it.drop(1) else it }
        for (r in routes) {
            if (r.method != request.method || r.pattern.size != segments.size) continue
            if (r.pattern.indices.any { !r.pattern[it].startsWith("{") && r.pattern[it] != segments[it] }) continue
            val vars = r.pattern.indices.filter { r.pattern[it].startsWith("{") }.map { segments[it] }
            val orgId = if (r.auth) authorize(request) else 0
            val result = r.handle(Call(request, vars, body(request), orgId))
            return when (result) {
                is MockResponse -> result
                null, Unit -> MockResponse().setResponseCode(204)
                else -> ok(el(result))
            }
        }
        throw ApiError(404, "No route for ${request.method} ${request.path}")
    }

    /** The organizer whose session token (and matching email) the request carries; 401 otherwise. */
    private fun authorize(request: RecordedRequest): Int {
        val orgId = request.getHeader("X-Auth-Token")?.let { store.sessions[it] } ?: throw ApiError(401, "You need to sign in first")
        val org = store.organizers[orgId]!!
        if (!org.str("email").equals(request.getHeader("X-Auth-Email"), ignoreCase = true)) throw ApiError(401, "Your session doesn't match this account")
        request.getHeader("X-Auth-Type")?.let { if (it.lowercase() in listOf("driver", "passenger", "applicant")) throw ApiError(401, "This account is not a $it") }
        return orgId
    }

    private fun body(request: RecordedRequest): JsonObject {
        val text = request.body.clone().readUtf8()
        if (text.isBlank()) return JsonObject()
        if (request.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true && !text.trimStart().startsWith("{"))
            return JsonObject().apply { text.split("&").map { it.split("=", limit = 2) }.forEach { addProperty(URLDecoder.decode(it[0], "UTF-8"), URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8")) } }
        return JsonParser.parseString(text).asJsonObject
    }

    private fun Call.org() = store.organizers[orgId]!!
    private fun Call.q(name: String) = url.queryParameter(name)
    private fun tripResponse(trip: JsonObject) = json("trip" to out(trip), "trip_template" to trip.int("trip_template_id")?.let { out(trips.templates[it]) },
        "meta" to json("total" to 1))

    init {
        // ---- session and account
        on("POST", "organizers/sign_in", auth = false) { c ->
            val o = c.body.obj("organizer") ?: throw ApiError(422, "Organizer email and password are required")
            store.signIn(o.str("email"), o.str("password"))
        }
        on("DELETE", "organizers/sign_out") { c -> store.sessions.remove(c.request.getHeader("X-Auth-Token")); null }
        on("POST", "organizers", auth = false) { c ->
            val o = c.body.obj("organizer") ?: throw ApiError(422, "Organizer details are required")
            val org = store.createOrganizer(o, o.str("password") ?: "")
            store.termsAccepted[org.int("id")!!] = Instant.now() // the sign-up form's last step is the terms
            // the new account comes back signed in: its session rides in the organizer's auth_params
            val session = store.token().also { store.sessions[it] = org.int("id")!! }.let { store.session(org, it) }
            json("organizer" to out(org).asJsonObject.apply { add("auth_params", session) }, "accounts" to listOf(out(store.accounts[org.int("account_id")])))
        }
        on("PUT", "organizers/{id}") { c ->
            if (c.vars[0] != c.orgId.toString()) throw ApiError(403, "You can only change your own account")
            store.updateOrganizer(c.org(), c.body.obj("organizer") ?: throw ApiError(422, "Organizer details are required"))
            json("organizer" to out(c.org()), "session" to store.session(c.org(), c.request.getHeader("X-Auth-Token")!!))
        }
        on("GET", "user") { c -> json("organizer" to out(c.org())) }
        on("PUT", "user") { c ->
            val u = c.body.obj("user") ?: c.body.obj("organizer") ?: throw ApiError(422, "User details are required")
            val code = u.str("referred_by_code")?.trim()?.uppercase()
            store.updateOrganizer(c.org(), u)
            val referred = code?.takeIf { it.isNotEmpty() }?.let {
                val referrer = store.organizers.values.firstOrNull { o -> o.str("referral_code").equals(it, ignoreCase = true) }
                when {
                    referrer === c.org() -> throw ApiError(422, "You can't use your own referral code")
                    referrer != null -> { c.org().add("referred_by_code", json("code" to it, "message" to "Referred by ${referrer.str("first_name")}")); c.org().obj("referred_by_code") }
                    else -> { val cp = store.redeem(c.orgId, it, toAccount = true); json("code" to it, "message" to "Coupon applied: ${dollars(cp.int("account_credit_granted") ?: 0)} in credit") }
                }
            }
            json("organizer" to out(c.org()), "referred_by_code" to referred)
        }
        on("POST", "users/reset_password", auth = false) { c ->
            val email = (c.body.obj("user") ?: c.body.obj("organizer") ?: c.body).str("email") ?: throw ApiError(422, "Email is required")
            store.organizerByEmail(email)?.let { store.outbox += json("to" to it.str("email"), "body" to "Reset your password: ${store.publicUrl}/reset/${newUuid()}", "sent_at" to Instant.now()) }
            json("user_messages" to listOf("If an account exists for $email, we sent instructions to reset the password."))
        }
        on("GET", "users/status", auth = false) { c ->
            val have = c.request.getHeader("X-App-Version")?.split(".")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
            val need = store.seed.str("min_app_version")!!.split(".").map { it.toInt() }
            val old = need.indices.firstOrNull { have.getOrElse(it) { 0 } != need[it] }?.let { have.getOrElse(it) { 0 } < need[it] } ?: false
            json("app_update_details" to json("requires_update" to (have.isNotEmpty() && old), "app_url" to store.seed.str("app_url")))
        }
        // the chat backend verifies this signed customer token and identifies the customer by it
        on("GET", "users/get_dranebex_token") { c -> json("token" to ChatBackend.customerJwt(c.orgId.toString(), c.org().str("email")!!)) }
        on("GET", "settings/organizer") { c ->
            json("settings" to store.settings.deepCopy().apply { add("push_notifications_enabled", c.org().get("push_notifications_enabled")) })
        }
        on("GET", "account") { c -> json("account" to out(store.accounts[c.org().int("account_id")])) }
        on("GET", "terms", auth = false) { c ->
            val accepted = c.request.getHeader("X-Auth-Token")?.let { store.sessions[it] }?.let { store.termsAccepted[it] }
            store.terms.deepCopy().apply { add("accepted_at", el(accepted)) }
        }
        on("POST", "terms/accept") { c ->
            if (c.body.str("version") != store.terms.str("version")) throw ApiError(422, "Those terms are not the current version")
            store.termsAccepted[c.orgId] = Instant.now()
            store.terms.deepCopy().apply { addProperty("accepted_at", iso(store.termsAccepted[c.orgId]!!)) }
        }
        on("GET", "zipcodes/{zip}/availability", auth = false) { c ->
            val zip = c.vars[0]
            if (!zip.matches(Regex("\\d{5}"))) throw ApiError(422, "Enter a 5-digit zip code")
            val info = store.zipInfo(zip)
            json("zipcode" to json("zip_code" to zip, "city" to info?.str("city"), "open" to (info?.bool("open") == true)))
        }
        on("POST", "verifications/start") { c -> store.startVerification(c.org()) }
        on("POST", "verifications/verify") { c -> store.verify(c.org(), c.body.str("code")) }
        on("GET", "coupons/{code}") { c -> json("coupon" to store.coupon(c.orgId, c.vars[0])) }

        // ---- cards (organizers/{id}/outgoing_cards)
        fun owner(c: Call) { if (c.vars[0] != c.orgId.toString()) throw ApiError(403, "Those cards belong to another account") }
        on("GET", "organizers/{id}/outgoing_cards") { c -> owner(c); json("outgoing_cards" to store.cards.values.filter { it.int("_owner") == c.orgId }.map { out(it) }) }
        on("POST", "organizers/{id}/outgoing_cards") { c -> owner(c); json("outgoing_card" to out(store.addCard(c.orgId, c.body.obj("outgoing_cards") ?: c.body))) }
        on("PUT", "organizers/{id}/outgoing_cards/{card}") { c ->
            owner(c)
            val old = store.cards[c.vars[1].toIntOrNull()]?.takeIf { it.int("_owner") == c.orgId } ?: throw ApiError(404, "Card not found")
            val card = store.addCard(c.orgId, c.body.obj("outgoing_cards") ?: c.body)
            store.cards.remove(old.int("id"))
            json("outgoing_card" to out(card))
        }

        // ---- riders, their contacts, caregiver invitations
        on("GET", "passengers") { c -> json("passengers" to store.passengersOf(c.orgId).map { out(it) }) }
        on("POST", "passengers") { c -> json("passenger" to out(store.createPassenger(c.orgId, c.body.obj("passenger") ?: c.body))) }
        on("PUT", "passengers/{id}") { c ->
            val p = store.passenger(c.orgId, c.vars[0]); store.updatePassenger(p, c.body.obj("passenger") ?: c.body); json("passenger" to out(p))
        }
        on("PATCH", "passengers/{uuid}") { c ->
            val p = store.passenger(c.orgId, c.vars[0]); store.updatePassenger(p, c.body.obj("passenger") ?: c.body); json("passenger" to out(p))
        }
        on("POST", "passengers/{p}/passengers_contacts") { c -> json("passengers_contact" to store.addContact(store.passenger(c.orgId, c.vars[0]), c.body.obj("passengers_contact") ?: c.body)) }
        on("PUT", "passengers/{p}/passengers_contacts/{c}") { c ->
            val contact = store.contact(store.passenger(c.orgId, c.vars[0]), c.vars[1])
            contact.merge(c.body.obj("passengers_contact") ?: c.body, listOf("first_name", "last_name", "phone_number", "role", "relationship"))
            json("passengers_contact" to contact)
        }
        on("DELETE", "passengers/{p}/passengers_contacts/{c}") { c ->
            val p = store.passenger(c.orgId, c.vars[0]); p.getAsJsonArray("contacts").remove(store.contact(p, c.vars[1])); null
        }
        on("POST", "emergency_contacts") { c ->
            val req = c.body.obj("emergency_contact") ?: c.body
            json("passengers_contact" to store.addContact(store.passenger(c.orgId, req.str("passenger_id") ?: ""), req))
        }
        on("GET", "emergency_contacts") { c -> json("emergency_contacts" to store.passenger(c.orgId, c.q("passenger_id") ?: "").objs("contacts")) }
        on("GET", "caregiver_invitations") { c -> json("caregiver_invitations" to store.invitations.values.filter { it.int("_owner") == c.orgId }.map { out(it) }) }
        on("PUT", "caregiver_invitations/{uuid}/confirm") { c ->
            val inv = store.invitations[c.vars[0]]?.takeIf { it.int("_owner") == c.orgId } ?: throw ApiError(404, "Invitation not found")
            val rider = inv.obj("_passenger")!!
            val birthday = parseTime(rider.str("date_of_birth"))!!.toString().substring(5, 10)
            if (c.body.str("date_of_birth") != birthday) throw ApiError(422, "That birthday doesn't match our records")
            store.invitations.remove(c.vars[0])
            json("passenger" to out(store.createPassenger(c.orgId, rider)))
        }
        on("PUT", "caregiver_invitations/{uuid}/decline") { c ->
            store.invitations[c.vars[0]]?.takeIf { it.int("_owner") == c.orgId } ?: throw ApiError(404, "Invitation not found")
            store.invitations.remove(c.vars[0]); json()
        }

        // ---- places
        on("GET", "locations/favorites") { c ->
            json("locations" to store.locationsOf(c.orgId).filter { it.bool("favorite") == true || it.bool("home") == true }.map { out(it) })
        }
        on("POST", "locations") { c -> json("location" to out(store.createLocation(c.orgId, c.body.obj("location") ?: throw ApiError(422, "Location is required")))) }
        on("PUT", "locations/{id}") { c ->
            val loc = store.locations[c.vars[0].toIntOrNull()]?.takeIf { it.int("_owner") == c.orgId } ?: throw ApiError(404, "Place not found")
            store.updateLocation(loc, c.body.obj("location") ?: throw ApiError(422, "Location is required")); json("location" to out(loc))
        }

        // ---- rides
        on("GET", "trips") { c ->
            trips.list(c.orgId, c.url.queryParameterValues("states[]").filterNotNull(), c.q("order"),
                c.q("page[number]")?.toIntOrNull() ?: 1, c.q("page[size]")?.toIntOrNull() ?: 20)
        }
        on("GET", "trips/same_day") { c ->
            json("trips" to trips.sameDay(c.orgId, c.q("trip_uuid") ?: throw ApiError(422, "trip_uuid is required"),
                c.url.queryParameterValues("passenger_ids[]").mapNotNull { it?.toIntOrNull() }).map { out(it) })
        }
        on("POST", "trips/eta") { c -> tripResponse(trips.quote(c.orgId, c.body.obj("trip") ?: throw ApiError(422, "Ride details are required"), false)) }
        on("POST", "trips/repeating") { c -> tripResponse(trips.quote(c.orgId, c.body.obj("trip") ?: throw ApiError(422, "Ride details are required"), true)) }
        on("GET", "trips/{id}") { c -> tripResponse(trips.trip(c.orgId, c.vars[0])) }
        on("PUT", "trips/{id}") { c -> tripResponse(trips.update(c.orgId, c.vars[0], c.body)) }
        on("GET", "trips/{id}/status") { c -> json("status" to trips.status(c.orgId, c.vars[0])) }
        on("POST", "trips/{id}/finish_setup") { c -> tripResponse(trips.finishSetup(c.orgId, c.vars[0])) }
        on("POST", "trips/{id}/repeating/finish_setup") { c -> tripResponse(trips.finishSetup(c.orgId, c.vars[0])) }
        on("POST", "trips/{id}/repeating/cancel") { c -> tripResponse(trips.cancelSeries(c.orgId, c.vars[0])) }
        on("POST", "trips/{id}/cancel") { c -> tripResponse(trips.cancel(c.orgId, c.vars[0])) }
        for (kind in listOf("cancellation_cost", "leave_carpool_cost")) on("POST", "trips/{id}/$kind") { c ->
            json("trip" to trips.cancellationCost(c.orgId, c.vars[0], c.body.arr("passenger_ids").map { it.asInt }))
        }
        on("POST", "trips/{uuid}/caregiver_cancel") { c ->
            when (c.body.str("type")?.lowercase()) {
                "series" -> trips.cancelSeries(c.orgId, c.vars[0])
                "trip", null -> trips.cancel(c.orgId, c.vars[0], "Cancelled by a caregiver")
                else -> throw ApiError(422, "Unknown cancel type ${c.body.str("type")}")
            }
            null
        }
        on("PUT", "trips/{slug}/organizer_trip_rating") { c -> json("organizer_trip_rating" to trips.rate(c.orgId, c.vars[0], c.body)) }
        on("GET", "trip_templates/{id}") { c ->
            json("trip_template" to out(trips.templates[c.vars[0].toIntOrNull()]?.takeIf { it.int("_owner") == c.orgId } ?: throw ApiError(404, "Series not found")))
        }
        on("POST", "events") { c -> trips.postEvents(c.orgId, c.body) }
        on("GET", "masked_communications/all_contacts") { c ->
            val trip = trips.trip(c.orgId, c.q("trip_uuid") ?: throw ApiError(422, "trip_uuid is required"))
            val numbers = mutableListOf<JsonObject>()
            trip.obj("driver")?.let { d -> numbers += store.maskedNumber(trip, d.str("uuid")!!, d.str("first_name"), "driver", "Your driver") }
            trip.objs("waypoints").flatMap { it.objs("passengers") }.distinctBy { it.str("uuid") }
                .filter { it.str("mobile_phone_number") != null && (c.q("rider_uuid") == null || it.str("uuid") == c.q("rider_uuid")) }
                .forEach { p -> numbers += store.maskedNumber(trip, p.str("uuid")!!, p.str("first_name"), "rider", "Rider") }
            json("masked_numbers" to numbers)
        }
        on("POST", "masked_communications") { c ->
            val trip = trips.trip(c.orgId, c.body.str("trip_uuid") ?: throw ApiError(422, "trip_uuid is required"))
            val number = store.maskedNumbers["${trip.str("uuid")}/${c.body.str("recipient_uuid")}"]
            if (number == null || number.str("masked_number") != c.body.str("masked_phone_number")) throw ApiError(422, "That number is not for this ride")
            store.communications += c.body.deepCopy().apply { addProperty("created_at", iso(Instant.now())) }
            json()
        }

        // ---- photos stored with a rider
        on("GET", "photos/{uuid}", auth = false) { c ->
            val p = store.passengers.values.firstOrNull { it.str("uuid") == c.vars[0] && it.str("_photo") != null } ?: throw ApiError(404, "No photo")
            MockResponse().setHeader("Content-Type", p.str("_photo_type")!!).setBody(Buffer().write(Base64.getMimeDecoder().decode(p.str("_photo"))))
        }

        // ---- live events
        on("GET", "ws/sub") { c ->
            val topic = c.q("topic")
            val tripId = c.q("trip_id")?.toIntOrNull()
            MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) { subscribers += Subscriber(webSocket, c.orgId, topic, tripId) }
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null) }
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { subscribers.removeIf { it.socket === webSocket } }
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { subscribers.removeIf { it.socket === webSocket } }
            })
        }
        on("GET", "ws/pub") { c ->
            MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    synchronized(store) { runCatching { trips.postEvents(c.orgId, JsonParser.parseString(text).asJsonObject) } }
                }
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null) }
            })
        }

        // ---- the driver's side, for tests and for a person trying the app
        on("POST", "_control/trips/{id}/state", auth = false) { c -> tripResponse(trips.advance(c.vars[0].toInt(), c.body)) }
        on("POST", "_control/trips/{id}/location", auth = false) { c -> json("coordinate" to trips.move(c.vars[0].toInt(), c.body)) }
        on("POST", "_control/trips/{id}/join", auth = false) { c -> tripResponse(trips.join(c.vars[0].toInt(), c.body)) }
        on("GET", "_control/outbox", auth = false) { _ -> json("messages" to store.outbox) }
    }

    // ---- EventSink: what subscribers hear

    override fun tripChanged(orgId: Int, trip: JsonObject) {
        val data = json("id" to store.id(), "event_name" to "state_changed", "trip_id" to trip.int("id"), "resource_id" to trip.int("id"),
            "resource_type" to "trip", "sender_type" to if (trip.obj("driver") != null) "Driver" else "Organizer",
            "sender_id" to (trip.obj("driver")?.int("id") ?: orgId), "created_at" to Instant.now(), "updated_at" to Instant.now(),
            "event_attributes" to json("trip" to out(trip)).toString())
        publish(orgId, trip.int("id")!!, json("topic" to "trips", "data" to listOf(data)))
    }

    override fun driverMoved(orgId: Int, trip: JsonObject, update: JsonObject) =
        publish(orgId, trip.int("id")!!, json("topic" to "coordinates", "data" to listOf(update)))

    private fun publish(orgId: Int, tripId: Int, event: JsonObject) {
        val text = event.toString()
        subscribers.filter { it.orgId == orgId && (it.topic == null || it.topic == event.str("topic")) && (it.tripId == null || it.tripId == tripId) }
            .forEach { it.socket.send(text) }
    }
}

fun main(args: Array<String>) {
    val server = ApiServer().start(args.firstOrNull()?.toInt() ?: 8080)
    println("[api stub] listening on ${server.url} (v1/ and v2/; live events at ws://localhost:${server.port}/ws/sub). Ctrl-C stops it.")
    Runtime.getRuntime().addShutdownHook(Thread { server.shutdown() })
    Thread.currentThread().join()
}
