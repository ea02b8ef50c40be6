// Replacement for the app's own REST backend (the host API under /v1 and /v2): its in-memory state.
// Organizers, riders with their contacts, places, cards, coupons, caregiver invitations, phone
// verifications and masked numbers, loaded at start from seed.json beside this file. JSON is kept
// in the wire form the app's Gson models read (snake_case); keys starting with "_" are internal
// and never sent.
package stubs.api

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID

/** A refused request: HTTP status plus the message the app shows ({errors, user_messages, messages_for_user}). */
class ApiError(val code: Int, message: String) : RuntimeException(message)

val gson: Gson = Gson()

fun json(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { pairs.forEach { (k, v) -> add(k, el(v)) } }

fun el(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Instant -> JsonPrimitive(iso(v))
    is Iterable<*> -> JsonArray().apply { v.forEach { add(el(it)) } }
    is Map<*, *> -> JsonObject().apply { v.forEach { (k, x) -> add(k.toString(), el(x)) } }
    else -> gson.toJsonTree(v)
}

fun JsonObject.str(k: String): String? = get(k)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
fun JsonObject.int(k: String): Int? = str(k)?.toDoubleOrNull()?.toInt()
fun JsonObject.dbl(k: String): Double? = str(k)?.toDoubleOrNull()
fun JsonObject.bool(k: String): Boolean? = get(k)?.takeUnless { it.isJsonNull }?.asBoolean
fun JsonObject.obj(k: String): JsonObject? = get(k)?.takeIf { it.isJsonObject }?.asJsonObject
fun JsonObject.arr(k: String): List<JsonElement> = get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.toList() ?: emptyList()
fun JsonObject.objs(k: String): List<JsonObject> = arr(k).filter { it.isJsonObject }.map { it.asJsonObject }
/** Copies the given keys that [from] holds; nulls are skipped (the app's Gson writes every unset field as null). */
fun JsonObject.merge(from: JsonObject, keys: Collection<String>) = keys.forEach { k -> from.get(k)?.takeUnless { it.isJsonNull }?.let { add(k, it) } }

fun iso(t: Instant): String = t.truncatedTo(ChronoUnit.SECONDS).toString()
fun parseTime(s: String?): Instant? = s?.let {
    runCatching { OffsetDateTime.parse(it.trim('"')).toInstant() }.getOrNull()
        ?: runCatching { LocalDate.parse(it).atStartOfDay().toInstant(ZoneOffset.UTC) }.getOrNull()
}

fun newUuid(): String = UUID.randomUUID().toString()
fun dollars(cents: Int): String = "$%d.%02d".format(cents / 100, cents % 100)

/** Copy of a stored object without its internal ("_") keys, recursively. */
fun out(e: JsonElement?): JsonElement = when {
    e == null -> JsonNull.INSTANCE
    e.isJsonObject -> JsonObject().apply { e.asJsonObject.entrySet().filter { !it.key.startsWith("_") }.forEach { add(it.key, out(it.value)) } }
    e.isJsonArray -> JsonArray().apply { e.asJsonArray.forEach { add(out(it)) } }
    else -> e
}

class Store(val seed: JsonObject) {
    private val random = SecureRandom()
    private var nextId = 100
    fun id() = ++nextId

    val organizers = linkedMapOf<Int, JsonObject>()
    val accounts = linkedMapOf<Int, JsonObject>()
    val sessions = mutableMapOf<String, Int>()            // auth token -> organizer id
    val passengers = linkedMapOf<Int, JsonObject>()
    val locations = linkedMapOf<Int, JsonObject>()
    val cards = linkedMapOf<Int, JsonObject>()
    val drivers = linkedMapOf<Int, JsonObject>()
    val invitations = linkedMapOf<String, JsonObject>()
    val coupons = seed.objs("coupons").associateBy { it.str("id")!!.uppercase() }
    val redeemed = mutableSetOf<String>()                 // "organizerId/COUPON"
    val verifications = mutableMapOf<Int, String>()       // organizer id -> code sent
    val outbox = mutableListOf<JsonObject>()              // text messages "sent" (to, body)
    val maskedNumbers = linkedMapOf<String, JsonObject>() // "tripUuid/personUuid" -> masked number
    val communications = mutableListOf<JsonObject>()
    val places = seed.objs("places").associateBy { it.str("place_id")!! }
    val terms: JsonObject = seed.obj("terms")!!
    val termsAccepted = mutableMapOf<Int, Instant>()
    val settings: JsonObject = seed.obj("settings")!!
    var publicUrl = "http://localhost:8080"

    init {
        seed.objs("organizers").forEach { o ->
            val org = createOrganizer(o, o.str("password")!!)
            o.obj("account")?.let { accounts[org.int("account_id")!!]!!.merge(it, listOf("cash_credits", "free_ride_count")) }
            o.objs("passengers").forEach { createPassenger(org.int("id")!!, it) }
            o.objs("locations").forEach { createLocation(org.int("id")!!, it) }
            o.objs("caregiver_invitations").forEach { inv ->
                val uuid = newUuid()
                val p = inv.obj("passenger")!!
                invitations[uuid] = json("uuid" to uuid, "invitation_type" to inv.str("invitation_type"),
                    "account" to json("name" to inv.str("account_name")),
                    "passenger" to json("first_name" to p.str("first_name"), "last_initial" to p.str("last_name")?.take(1)),
                    "_owner" to org.int("id"), "_passenger" to p)
            }
        }
        seed.objs("drivers").forEach { d -> drivers[d.int("id")!!] = d.deepCopy().apply { addProperty("uuid", newUuid()) } }
    }

    // ---- organizers and sessions

    fun token(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun organizerByEmail(email: String?) = organizers.values.firstOrNull { it.str("email").equals(email?.trim(), ignoreCase = true) }

    fun createOrganizer(req: JsonObject, password: String): JsonObject {
        val email = req.str("email")?.trim()
        if (email.isNullOrEmpty() || !email.contains('@')) throw ApiError(422, "Email is invalid")
        if (organizerByEmail(email) != null) throw ApiError(422, "Email has already been taken")
        if (password.length < 8) throw ApiError(422, "Password is too short (minimum is 8 characters)")
        if (req.str("first_name").isNullOrBlank() || req.str("last_name").isNullOrBlank()) throw ApiError(422, "First and last name are required")
        val id = id()
        val accountId = id()
        accounts[accountId] = json("id" to accountId, "creator_id" to id, "cash_credits" to 0, "free_ride_count" to 0, "features" to JsonObject())
        val zip = req.str("zipcode") ?: req.str("home_address")?.let { Regex("\\b(\\d{5})\\b").findAll(it).lastOrNull()?.value }
        val org = json("id" to id, "uuid" to newUuid(), "slug" to "organizer-$id", "account_id" to accountId,
            "email" to email, "first_name" to req.str("first_name"), "last_name" to req.str("last_name"),
            "display_name" to "${req.str("first_name")} ${req.str("last_name")?.take(1)}.",
            "mobile_phone_number" to req.str("mobile_phone_number"), "mobile_phone_number_verified" to (req.bool("mobile_phone_number_verified") ?: false),
            "zipcode" to zip, "state" to if (zip?.let { zipInfo(it)?.bool("open") } == true) "active" else "wait_listed", "time_zone_name" to (zip?.let { zipInfo(it)?.str("time_zone_name") } ?: "America/Los_Angeles"),
            "referral_code" to (req.str("first_name")!!.uppercase().filter { it.isLetter() }.take(6) + id),
            "push_notifications_enabled" to true, "created_at" to Instant.now(),
            "region" to json("metro_area" to json("name" to zip?.let { zipInfo(it)?.str("city") }, "fare_estimator_url" to seed.str("fare_estimator_url"))),
            "home_location" to req.str("home_address")?.let { a -> runCatching { resolvePlace(json("address" to a)) }.getOrElse { json("address" to a) }.apply { addProperty("home", true) } },
            "_password" to password)
        organizers[id] = org
        return org
    }

    fun signIn(email: String?, password: String?): JsonObject {
        val org = organizerByEmail(email)
        if (org == null || org.str("_password") != password) throw ApiError(401, "Invalid email or password")
        val token = token()
        sessions[token] = org.int("id")!!
        return session(org, token)
    }

    fun session(org: JsonObject, token: String) = json("auth_token" to token, "auth_email" to org.str("email"), "auth_type" to "organizer",
        "user_type" to "organizer", "user_slug" to org.str("slug"), "auth_mobile_phone_number" to org.str("mobile_phone_number"))

    fun updateOrganizer(org: JsonObject, req: JsonObject) {
        req.str("email")?.let { e -> if (organizerByEmail(e).let { it != null && it !== org }) throw ApiError(422, "Email has already been taken") }
        if (req.str("mobile_phone_number").let { it != null && it != org.str("mobile_phone_number") }) org.addProperty("mobile_phone_number_verified", false)
        org.merge(req, listOf("first_name", "last_name", "email", "mobile_phone_number", "zipcode", "push_notifications_enabled", "gender", "driver_gender_preference"))
        req.obj("home_location")?.let { org.add("home_location", (runCatching { resolvePlace(it) }.getOrNull() ?: out(it).asJsonObject).apply { addProperty("home", true) }) }
        req.str("password")?.let { if (it.length < 8) throw ApiError(422, "Password is too short (minimum is 8 characters)"); org.addProperty("_password", it) }
        org.addProperty("display_name", "${org.str("first_name")} ${org.str("last_name")?.take(1)}.")
    }

    fun zipInfo(zip: String): JsonObject? = seed.obj("service_zipcodes")?.obj(zip)

    // ---- riders and their contacts

    fun passengersOf(orgId: Int) = passengers.values.filter { it.int("_owner") == orgId }

    fun passenger(orgId: Int, key: String): JsonObject =
        passengersOf(orgId).firstOrNull { it.str("uuid") == key || it.str("id") == key } ?: throw ApiError(404, "Rider not found")

    fun createPassenger(orgId: Int, req: JsonObject): JsonObject {
        if (req.str("first_name").isNullOrBlank()) throw ApiError(422, "First name can't be blank")
        val id = id()
        val p = json("id" to id, "uuid" to newUuid(), "slug" to "rider-$id", "state" to "active", "contacts" to JsonArray(),
            "driver_gender_preferences" to JsonArray(), "_owner" to orgId)
        passengers[id] = p
        updatePassenger(p, req)
        req.objs("contacts").forEach { addContact(p, it) }
        return p
    }

    fun updatePassenger(p: JsonObject, req: JsonObject) {
        p.merge(req, passengerFields)
        req.str("date_of_birth")?.let { s ->
            val dob = parseTime(s) ?: throw ApiError(422, "Date of birth is invalid")
            if (dob.isAfter(Instant.now())) throw ApiError(422, "Date of birth can't be in the future")
            p.addProperty("date_of_birth", iso(dob))
        }
        parseTime(p.str("date_of_birth"))?.let { dob ->
            val born = dob.atOffset(ZoneOffset.UTC).toLocalDate()
            p.addProperty("age", java.time.Period.between(born, LocalDate.now(ZoneOffset.UTC)).years)
        }
        req.str("profile_photo_data")?.let {
            p.addProperty("_photo", it); p.addProperty("_photo_type", req.str("profile_photo_mime_type") ?: "image/jpeg")
            val url = "$publicUrl/photos/${p.str("uuid")}?v=${id()}"
            p.add("profile_photo_urls", json("small_url" to url, "medium_url" to url, "large_url" to url))
        }
        p.addProperty("display_name", "${p.str("first_name")} ${p.str("last_name")?.take(1) ?: ""}".trim())
    }

    fun addContact(p: JsonObject, req: JsonObject): JsonObject {
        if (req.str("first_name").isNullOrBlank() || req.str("phone_number").isNullOrBlank()) throw ApiError(422, "A contact needs a first name and a phone number")
        val c = json("id" to id(), "uuid" to newUuid(), "organizer_id" to p.int("_owner"), "passenger_id" to p.int("id"))
        c.merge(req, listOf("first_name", "last_name", "phone_number", "role", "relationship"))
        p.getAsJsonArray("contacts").add(c)
        return c
    }

    fun contact(p: JsonObject, uuid: String): JsonObject = p.objs("contacts").firstOrNull { it.str("uuid") == uuid } ?: throw ApiError(404, "Contact not found")

    // ---- places

    /** Resolves a place id (or a saved location's id) to an address with coordinates. */
    fun resolvePlace(req: JsonObject, orgId: Int? = null): JsonObject {
        req.int("location_id")?.let { lid -> locations[lid]?.takeIf { it.int("_owner") == orgId }?.let { return it.deepCopy() } }
        req.int("id")?.let { lid -> locations[lid]?.takeIf { it.int("_owner") == orgId }?.let { return it.deepCopy() } }
        val pid = req.str("place_id")
        val address = req.str("address")
        // a place the organizer saved comes back as that saved place (its name, notes and id)
        locations.values.firstOrNull { orgId != null && pid != null && it.int("_owner") == orgId && it.str("place_id") == pid }?.let { return it.deepCopy() }
        val place = pid?.let { places[it] } ?: locations.values.firstOrNull { pid != null && it.str("place_id") == pid }
            ?: (places.values + locations.values).firstOrNull { pid == null && address != null && it.str("address").equals(address, ignoreCase = true) }
            ?: throw ApiError(422, if (pid == null && address == null) "A place is required" else "We couldn't find that address (${pid ?: address})")
        return json().apply { merge(place, listOf("place_id", "address", "lat", "lng", "street_address", "city", "state", "zipcode", "time_zone_name", "name")) }
    }

    fun locationsOf(orgId: Int) = locations.values.filter { it.int("_owner") == orgId }

    fun createLocation(orgId: Int, req: JsonObject): JsonObject {
        val loc = resolvePlace(req)
        val id = id()
        loc.addProperty("id", id); loc.addProperty("location_id", id)
        loc.addProperty("account_id", organizers[orgId]!!.int("account_id")); loc.addProperty("_owner", orgId)
        locations[id] = loc
        updateLocation(loc, req)
        return loc
    }

    fun updateLocation(loc: JsonObject, req: JsonObject) {
        if (req.str("place_id") != null && req.str("place_id") != loc.str("place_id")) {
            loc.merge(resolvePlace(req), listOf("place_id", "address", "lat", "lng", "street_address", "city", "state", "zipcode", "time_zone_name"))
        }
        loc.merge(req, listOf("name", "icon_id", "favorite", "home", "pickup_procedure", "dropoff_procedure"))
        if (loc.str("name").isNullOrBlank()) loc.addProperty("name", loc.str("address"))
    }

    // ---- cards, coupons, account

    fun addCard(orgId: Int, req: JsonObject): JsonObject {
        val token = req.str("stripe_card_token")
        if (token.isNullOrBlank()) throw ApiError(422, "Card token is missing")
        if (req.str("cardholder_name").isNullOrBlank()) throw ApiError(422, "Cardholder name can't be blank")
        val brand = listOf("visa", "mastercard", "amex", "discover").firstOrNull { token.contains(it, ignoreCase = true) }
        cards.values.filter { it.int("_owner") == orgId }.forEach { it.addProperty("active", false) }
        val id = id()
        val card = json("id" to id, "card_id" to id, "active" to true, "stripe_card_id" to "card_$id", "brand" to brand,
            "last4" to Regex("(\\d{4})\\D*$").find(token)?.groupValues?.get(1), "cardholder_name" to req.str("cardholder_name"),
            "billing_location" to json("street_address" to req.str("billing_street"), "city" to req.str("billing_city"),
                "state" to req.str("billing_state"), "zipcode" to req.str("billing_zip")),
            "_owner" to orgId)
        cards[id] = card
        return card
    }

    fun coupon(orgId: Int, code: String): JsonObject {
        val c = coupons[code.trim().uppercase()] ?: throw ApiError(404, "Coupon code $code is not valid")
        val expired = parseTime(c.str("expires_at"))?.isBefore(Instant.now()) == true
        return c.deepCopy().apply { addProperty("redeemable", !expired && "$orgId/${code.trim().uppercase()}" !in redeemed) }
    }

    /** Uses a coupon once per organizer: on a ride (Trips.plan takes it off the fare) or, entered as a code, as credits and free rides on the account. */
    fun redeem(orgId: Int, code: String, toAccount: Boolean): JsonObject {
        val c = coupon(orgId, code)
        if (c.bool("redeemable") != true) throw ApiError(422, "Coupon ${c.str("id")} can't be used again")
        redeemed += "$orgId/${c.str("id")!!.uppercase()}"
        if (!toAccount) return c
        val account = accounts[organizers[orgId]!!.int("account_id")]!!
        account.addProperty("cash_credits", account.int("cash_credits")!! + (c.int("account_credit_granted") ?: 0))
        account.addProperty("free_ride_count", account.int("free_ride_count")!! + (c.int("free_trips_granted") ?: 0))
        return c
    }

    // ---- phone verification and masked numbers

    fun startVerification(org: JsonObject): JsonObject {
        val to = org.str("mobile_phone_number") ?: throw ApiError(422, "No mobile phone number on file")
        val code = (random.nextInt(900000) + 100000).toString()
        verifications[org.int("id")!!] = code
        outbox += json("to" to to, "body" to "Your verification code is $code", "sent_at" to Instant.now())
        println("[api stub] SMS to $to: verification code $code")
        return json("to" to to, "status" to "pending", "updated_at" to Instant.now())
    }

    fun verify(org: JsonObject, code: String?): JsonObject {
        val ok = code != null && verifications[org.int("id")!!] == code.trim()
        if (ok) { verifications.remove(org.int("id")!!); org.addProperty("mobile_phone_number_verified", true) }
        return json("to" to org.str("mobile_phone_number"), "status" to if (ok) "approved" else "pending", "updated_at" to Instant.now(),
            "user_messages" to if (ok) null else listOf("That code is not correct"))
    }

    /** A stable proxy number for one person on one trip, from the seed's number pool. */
    fun maskedNumber(trip: JsonObject, personUuid: String, name: String?, type: String, description: String): JsonObject =
        maskedNumbers.getOrPut("${trip.str("uuid")}/$personUuid") {
            val n = seed.str("masked_number_prefix") + "%04d".format(maskedNumbers.size + 1)
            json("id" to id(), "masked_number" to n, "trip_id" to trip.int("id"), "trip_uuid" to trip.str("uuid"), "name" to name,
                "type" to type, "description" to description, "uuid" to personUuid)
        }

    companion object {
        private val passengerFields = listOf("first_name", "last_name", "gender", "booster_seat", "front_seat_authorized", "code_word",
            "mobile_phone_number", "email", "rider_notes", "must_be_met", "driver_gender_preferences", "relationship")

        fun load(file: File = File(System.getProperty("stubs.api.seed", "stubs/server/stubs/api/seed.json"))): Store =
            Store(JsonParser.parseString(file.readText()).asJsonObject)
    }
}
