// Replacement for the app's own REST backend (the host API): rides. Quotes (route, times and fare
// computed from the waypoints' coordinates), booking, one-off and repeating rides, edits, coupons,
// cancellation costs and cancelling, paged lists by state, ratings, and the later states a driver
// brings (claimed, on the way, arrived, picked up, complete) with the driver's positions, which
// come from the server's own control calls and go out to the live-events subscribers.
package stubs.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/** Receives what a subscriber of the live-events socket should hear about. */
interface EventSink {
    fun tripChanged(orgId: Int, trip: JsonObject)
    fun driverMoved(orgId: Int, trip: JsonObject, update: JsonObject)
}

class Trips(private val store: Store, private val sink: EventSink) {
    val trips = linkedMapOf<Int, JsonObject>()
    val templates = linkedMapOf<Int, JsonObject>()
    private val cfg = store.seed.obj("rides")!!

    fun trip(orgId: Int, key: String): JsonObject =
        trips.values.firstOrNull { (it.str("id") == key || it.str("uuid") == key || it.str("slug") == key) && sees(it, orgId) }
            ?: throw ApiError(404, "Ride not found")

    /** The ride's organizer, or a co-rider's, sees it. */
    private fun sees(trip: JsonObject, orgId: Int) =
        trip.int("_owner") == orgId || trip.objs("waypoints").any { w -> w.obj("organizer")?.int("id") == orgId }

    // ---- quotes and booking

    /** POST trips/eta and trips/repeating: an inactive trip holding the route and the fare. */
    fun quote(orgId: Int, req: JsonObject, repeating: Boolean): JsonObject {
        val id = store.id()
        val trip = json("id" to id, "uuid" to newUuid(), "slug" to "ride-$id", "state" to "inactive", "user_editable" to true,
            "repeating_trip" to repeating, "organizer" to out(store.organizers[orgId]), "lead_organizer" to out(store.organizers[orgId]),
            "account" to out(store.accounts[store.organizers[orgId]!!.int("account_id")]), "caregiver_cancel_role" to if (repeating) "series" else "trip",
            "_owner" to orgId)
        applyTime(trip, req, required = true)
        // an edit's quote names the ride's own stops by their ids: it starts from them
        val ids = req.objs("waypoints_attributes").mapNotNull { it.int("id") }
        val stops = trips.values.filter { it.int("_owner") == orgId && it.str("state") != "inactive" }.flatMap { it.objs("waypoints") }
        trip.add("waypoints", buildWaypoints(orgId, req.objs("waypoints_attributes"), stops.filter { it.int("id") in ids }))
        if (repeating) {
            val attrs = req.obj("trip_template_attributes") ?: throw ApiError(422, "Repeating rides need their days and dates")
            val days = days(attrs)
            // a new series starts with its first ride (the schedule flow sends only the days and the end date)
            val start = parseTime(attrs.str("start_date")) ?: parseTime(trip.str("_anchor_time"))!!
            val end = parseTime(attrs.str("end_date")) ?: throw ApiError(422, "End date is required")
            if (days.isEmpty()) throw ApiError(422, "Choose at least one day of the week")
            if (end.isBefore(start)) throw ApiError(422, "End date must be after the start date")
            val tid = store.id()
            val template = json("id" to tid, "slug" to "series-$tid", "state" to "inactive", "start_date" to start, "end_date" to end,
                "template_time_anchor" to trip.str("time_anchor"), "time_zone_name" to trip.str("time_zone_name"), "shuttle" to false, "_owner" to orgId)
            DAYS.forEachIndexed { i, d -> template.addProperty(d, (i + 1) in days) }
            templates[tid] = template
            trip.addProperty("trip_template_id", tid)
            trip.add("trip_template_attributes", attrs)
        }
        plan(trip)
        trip.int("trip_template_id")?.let { templates[it]!!.addProperty("time_zone_name", trip.str("time_zone_name")) }
        trips[id] = trip
        return trip
    }

    private fun applyTime(trip: JsonObject, req: JsonObject, required: Boolean) {
        req.str("time_anchor")?.let { if (it != "pick_up" && it != "drop_off") throw ApiError(422, "Unknown time anchor $it"); trip.addProperty("time_anchor", it) }
        if (trip.str("time_anchor") == null) trip.addProperty("time_anchor", "pick_up")
        val at = parseTime(req.str("anchor_time")) ?: if (required) throw ApiError(422, "Choose a time for the ride") else return
        if (at == parseTime(trip.str("_anchor_time"))) return
        if (at.isBefore(Instant.now().plus(Duration.ofMinutes(cfg.int("min_lead_minutes")!!.toLong()))))
            throw ApiError(422, "Rides must be booked at least ${cfg.int("min_lead_minutes")} minutes ahead")
        if (at.isAfter(Instant.now().plus(Duration.ofDays(cfg.int("max_days_ahead")!!.toLong()))))
            throw ApiError(422, "Rides can be booked at most ${cfg.int("max_days_ahead")} days ahead")
        trip.addProperty("_anchor_time", iso(at))
    }

    /** Waypoint attributes (SimpleWaypointAttribute or WaypointsAttribute) merged onto the trip's waypoints. */
    private fun buildWaypoints(orgId: Int, attrs: List<JsonObject>, current: List<JsonObject>): JsonArray {
        val result = current.map { it.deepCopy() }.toMutableList()
        val shared = mutableListOf<JsonObject>()
        for (a in attrs) {
            val existing = a.int("id")?.let { wid -> result.firstOrNull { it.int("id") == wid } ?: throw ApiError(422, "Unknown stop $wid") }
            val riders = a.arr("passenger_ids").map { it.asInt }
            val wp = existing ?: json("id" to store.id()).also { it.addProperty("slug", "stop-${it.int("id")}"); result += it }
            val place = a.obj("account_location")?.takeIf { it.str("place_id") != null } ?: a.obj("location")
                ?: a.int("location_id")?.let { json("location_id" to it) }
            if (place != null) wp.add("location", store.resolvePlace(place, orgId))
            if (existing == null && place == null) throw ApiError(422, "Every stop needs a place")
            // an anchor sent without riders (the schedule flow's) is the stop every rider of the ride shares
            if (a.get("passenger_ids")?.isJsonNull != false && a.bool("anchor") == true) shared += wp
            else wp.add("passengers", el(riders.map { r -> wp.objs("passengers").firstOrNull { it.int("id") == r } ?: out(store.passenger(orgId, r.toString())) }))
            if (existing == null) wp.add("organizer", out(store.organizers[orgId])) // whose riders these are (the app's own-riders rules read it)
            a.get("anchor")?.takeUnless { it.isJsonNull }?.let { wp.add("anchor", it) }
            a.str("instructions")?.let { wp.addProperty("instructions", it) }
        }
        shared.forEach { wp -> wp.add("passengers", el(result.filter { w -> shared.none { it === w } }.flatMap { it.objs("passengers") }.distinctBy { it.int("id") })) }
        // a stop left without riders (SimpleWaypointAttribute.markForDeletion, a rider removed) is dropped
        result.removeAll { it.arr("passengers").isEmpty() }
        if (result.size < 2) throw ApiError(422, "A ride needs riders, a pickup and a drop-off")
        val seen = mutableSetOf<Int>()
        result.forEach { wp ->
            val ids = wp.objs("passengers").map { it.int("id")!! }
            wp.addProperty("waypoint_type", if (ids.any { it !in seen } || wp === result.first()) "pick_up" else "drop_off")
            seen += ids
        }
        return el(result) as JsonArray
    }

    /** Route (legs, times, distance), stop times and fare, from the stops' coordinates and the anchor time. */
    fun plan(trip: JsonObject) {
        val wps = trip.objs("waypoints")
        val kmh = cfg.dbl("speed_kmh")!!
        val stop = cfg.int("stop_seconds")!!.toLong()
        val legs = wps.zipWithNext().map { (a, b) ->
            val m = meters(a.obj("location")!!, b.obj("location")!!) * cfg.dbl("detour_factor")!!
            m to (m / (kmh / 3.6)).toLong() + stop
        }
        val totalSec = legs.sumOf { it.second }
        val meters = legs.sumOf { it.first }
        val anchor = parseTime(trip.str("_anchor_time"))!!
        val start = if (trip.str("time_anchor") == "drop_off") anchor.minusSeconds(totalSec) else anchor
        var t = start
        wps.first().addProperty("estimated_arrives_at", iso(start))
        val legJson = legs.mapIndexed { i, (m, s) ->
            val from = t; t = t.plusSeconds(s)
            wps[i + 1].addProperty("estimated_arrives_at", iso(t))
            json("id" to i + 1, "position" to i, "start_waypoint_id" to wps[i].int("id"), "end_waypoint_id" to wps[i + 1].int("id"),
                "starts_at" to from, "departs_at" to from, "ends_at" to t, "arrives_at" to t, "distance" to m.roundToInt(), "duration" to s.toDouble())
        }
        // each stop's arrival window (the app shows its start as the stop's time)
        wps.forEach { w -> listOf("arrive_by_min", "arrive_by_max").forEach { w.add(it, w.get("estimated_arrives_at")) } }
        trip.add("planned_route", json("total_distance" to meters.toFloat(), "total_time" to (totalSec / 60f), "starts_at" to start, "ends_at" to t, "legs" to legJson))
        trip.addProperty("time_zone_name", wps.first().obj("location")!!.str("time_zone_name") ?: "America/Los_Angeles")
        val riders = wps.flatMap { w -> w.objs("passengers").map { it.int("id") } }.toSet().size
        val miles = meters / 1609.344
        val fare = (cfg.int("base_cents")!! + cfg.int("per_mile_cents")!! * miles + cfg.int("per_minute_cents")!! * totalSec / 60.0 +
            cfg.int("extra_rider_cents")!! * (riders - 1)).roundToInt()
        val fee = cfg.int("booking_fee_cents")!!
        val coupon = trip.obj("coupon_redemption")?.let { store.coupons[it.str("coupon_id")!!.uppercase()] }
        val credit = minOf(fare + fee, if ((coupon?.int("free_trips_granted") ?: 0) > 0) fare + fee else coupon?.int("account_credit_granted") ?: 0)
        val total = fare + fee - credit
        trip.addProperty("estimated_net_fare", fare); trip.addProperty("estimated_fare_with_fee", fare + fee)
        trip.addProperty("estimated_fare_with_discount", total)
        trip.addProperty("estimated_fare_with_fee_description", "Includes a ${dollars(fee)} booking fee")
        val items = mutableListOf(line("fare", "Ride fare", fare), line("fee", "Booking fee", fee))
        if (credit > 0) items += line("discount", "Coupon ${trip.obj("coupon_redemption")!!.str("coupon_id")}", -credit)
        items += line("total", "Total", total)
        trip.add("billing_details", json("pricing_info" to items, "disclaimer_text" to "Final fare can change with the route driven"))
        trip.addProperty("updated_at", iso(Instant.now()))
    }

    private fun line(kind: String, label: String, cents: Int) =
        json("kind" to kind, "label" to label, "label_short" to label, "amount" to cents / 100.0, "display" to if (cents < 0) "-" + dollars(-cents) else dollars(cents))

    /** POST trips/{id}/finish_setup and trips/{id}/repeating/finish_setup: books the quoted ride (and its series). */
    fun finishSetup(orgId: Int, id: String): JsonObject {
        val trip = trip(orgId, id)
        if (trip.str("state") != "inactive") throw ApiError(422, "This ride is already booked")
        trip.int("trip_template_id")?.let { tid ->
            val template = templates[tid]!!
            template.addProperty("state", "finalized"); template.addProperty("first_trip_id", trip.int("id"))
            // the series' rides: the selected weekdays (Calendar numbers, Sunday = 1) from the quoted day to the end date, at the same local time
            val first = parseTime(trip.str("_anchor_time"))!!.atZone(ZoneId.of(trip.str("time_zone_name")))
            val last = minOf(parseTime(template.str("end_date"))!!.plus(1, ChronoUnit.DAYS), Instant.now().plus(Duration.ofDays(cfg.int("max_days_ahead")!!.toLong())))
            val days = DAYS.indices.filter { template.bool(DAYS[it]) == true }.map { it + 1 }
            val dates = generateSequence(first) { it.plusDays(1) }.takeWhile { it.toInstant().isBefore(last) }
                .filter { it.dayOfWeek.value % 7 + 1 in days }.toList()
            if (dates.isEmpty()) throw ApiError(422, "None of the chosen days falls between the start and end dates")
            dates.forEachIndexed { i, date ->
                val ride = if (i == 0) trip else trip.deepCopy().also { copy ->
                    val cid = store.id()
                    copy.addProperty("id", cid); copy.addProperty("uuid", newUuid()); copy.addProperty("slug", "ride-$cid"); copy.remove("coupon_redemption")
                    copy.objs("waypoints").forEach { it.addProperty("id", store.id()); it.addProperty("slug", "stop-${it.int("id")}") }
                    trips[cid] = copy
                }
                ride.addProperty("_anchor_time", iso(date.toInstant()))
                plan(ride)
            }
            trip.add("trip_template", out(template))
        }
        trips.values.filter { it.str("state") == "inactive" && (it === trip || it.int("trip_template_id").let { t -> t != null && t == trip.int("trip_template_id") }) }
            .forEach { it.addProperty("state", "unclaimed") }
        trip.obj("coupon_redemption")?.let { it.addProperty("consumed", true) }
        trip.addProperty("updated_at", iso(Instant.now()))
        return trip
    }

    /** PUT trips/{id}: new time, stops or riders, a coupon. */
    fun update(orgId: Int, id: String, body: JsonObject): JsonObject {
        val trip = trip(orgId, id)
        if (trip.str("state") !in EDITABLE) throw ApiError(422, "This ride can no longer be changed")
        val req = body.obj("trip") ?: throw ApiError(422, "Nothing to change")
        applyTime(trip, req, required = false)
        if (req.has("waypoints_attributes")) trip.add("waypoints", buildWaypoints(orgId, req.objs("waypoints_attributes"), trip.objs("waypoints")))
        req.str("coupon")?.takeIf { it.isNotBlank() }?.let { code ->
            if (trip.obj("coupon_redemption") != null) throw ApiError(422, "This ride already has a coupon")
            val c = store.redeem(orgId, code, toAccount = false)
            trip.add("coupon_redemption", json("id" to store.id(), "coupon_id" to c.str("id"), "trip_id" to trip.int("id"),
                "user_id" to orgId, "consumed" to (trip.str("state") != "inactive"), "created_at" to Instant.now()))
        }
        plan(trip)
        if (trip.str("state") == "claimed") sink.tripChanged(orgId, trip)
        return trip
    }

    // ---- cancelling

    /** POST trips/{id}/cancellation_cost (or leave_carpool_cost): what cancelling now would cost, from the ride's state and time. */
    fun cancellationCost(orgId: Int, id: String, passengerIds: List<Int>): JsonObject {
        val trip = trip(orgId, id)
        val state = trip.str("state")
        if (state !in CANCELABLE) throw ApiError(422, "A ride that is $state can't be cancelled")
        val until = Duration.between(Instant.now(), parseTime(trip.obj("planned_route")!!.str("starts_at"))!!)
        val fare = trip.int("estimated_fare_with_discount")!!
        val percent = when {
            state == "inactive" -> 0
            state == "checked_in" || state == "waiting" -> 100
            until.toMinutes() < cfg.int("late_cancel_minutes")!! -> if (state == "claimed") 100 else cfg.int("late_cancel_percent")!!
            until.toHours() < cfg.int("free_cancel_hours")!! && state == "claimed" -> cfg.int("late_cancel_percent")!!
            else -> 0
        }
        val riders = trip.objs("waypoints").flatMap { w -> w.objs("passengers").map { it.int("id")!! } }.toSet()
        val leaving = passengerIds.filter { it in riders }
        val share = if (leaving.isEmpty() || leaving.size >= riders.size) 1.0 else leaving.size.toDouble() / riders.size
        val cost = (fare * percent / 100.0 * share).roundToInt()
        val credits = store.accounts[store.organizers[orgId]!!.int("account_id")]!!.int("cash_credits")!!
        val why = when {
            percent == 0 -> "You can cancel this ride for free."
            state == "checked_in" -> "Your driver is already on the way, so cancelling costs the full fare of ${dollars(cost)}."
            state == "waiting" -> "Your driver has arrived, so cancelling costs the full fare of ${dollars(cost)}."
            else -> "The ride starts in ${until.toMinutes()} minutes, so cancelling now costs ${dollars(cost)} ($percent% of the fare)."
        }
        return json("cancellation_cost" to cost, "cost" to cost, "credits_used" to (cost > 0 && credits >= cost),
            "message" to why, "cancellation_message" to why)
    }

    /** POST trips/{id}/cancel: charges the cost (credits first) and cancels. */
    fun cancel(orgId: Int, id: String, reason: String = "Cancelled by the organizer"): JsonObject {
        val trip = trip(orgId, id)
        val cost = cancellationCost(orgId, id, emptyList())
        val cents = cost.int("cost")!!
        if (cost.bool("credits_used") == true) {
            val account = store.accounts[store.organizers[orgId]!!.int("account_id")]!!
            account.addProperty("cash_credits", account.int("cash_credits")!! - cents)
        }
        trip.addProperty("state", "canceled")
        trip.addProperty("canceled_at", iso(Instant.now()))
        trip.addProperty("cancellation_description", reason)
        trip.add("billing_details", json("billing_info" to listOf(line("cancellation_fee", "Cancellation fee", cents), line("total", "Total", cents))))
        trip.addProperty("updated_at", iso(Instant.now()))
        sink.tripChanged(orgId, trip)
        return trip
    }

    /** Cancels every ride of the series that has not started yet. */
    fun cancelSeries(orgId: Int, id: String): JsonObject {
        val trip = trip(orgId, id)
        val tid = trip.int("trip_template_id") ?: throw ApiError(422, "This ride is not part of a series")
        trips.values.filter { it.int("trip_template_id") == tid && it.str("state") in CANCELABLE }.forEach { cancel(orgId, it.str("id")!!, "Series cancelled") }
        templates[tid]!!.addProperty("end_date", iso(Instant.now()))
        return trip
    }

    // ---- reading

    fun list(orgId: Int, states: List<String>, order: String?, page: Int, size: Int): JsonObject {
        val mine = trips.values.filter { sees(it, orgId) && it.str("state") != "inactive" }
        val picked = mine.filter { states.isEmpty() || it.str("state") in states }
            .sortedBy { it.obj("planned_route")!!.str("starts_at") }
            .let { if (order?.lowercase()?.startsWith("desc") == true) it.reversed() else it }
        val pageSize = size.coerceIn(1, 100)
        val slice = picked.drop((page.coerceAtLeast(1) - 1) * pageSize).take(pageSize)
        return json("trips" to slice.map { out(it) }, "meta" to json("total" to picked.size, "overall_total" to mine.size,
            "page_size" to pageSize, "page_number" to page.coerceAtLeast(1)))
    }

    /** GET trips/same_day: the organizer's other active rides that day with any of these riders. */
    fun sameDay(orgId: Int, uuid: String, riderIds: List<Int>): List<JsonObject> {
        val trip = trip(orgId, uuid)
        val zone = ZoneId.of(trip.str("time_zone_name"))
        fun day(t: JsonObject) = parseTime(t.obj("planned_route")!!.str("starts_at"))!!.atZone(zone).toLocalDate()
        return trips.values.filter { t ->
            t !== trip && t.int("_owner") == orgId && t.str("state") in ACTIVE && day(t) == day(trip) &&
                t.objs("waypoints").any { w -> w.objs("passengers").any { riderIds.isEmpty() || it.int("id") in riderIds } }
        }
    }

    fun status(orgId: Int, id: String): JsonObject {
        val trip = trip(orgId, id)
        return json("waypoints" to out(trip.get("waypoints")), "last_known_coordinate" to trip.obj("_last_coordinate"))
    }

    fun rate(orgId: Int, slug: String, req: JsonObject): JsonObject {
        val trip = trip(orgId, slug)
        if (trip.str("state") != "complete") throw ApiError(422, "Only finished rides can be rated")
        val value = req.str("value")
        if (value !in listOf("unhappy", "happy", "super-happy")) throw ApiError(422, "Unknown rating $value")
        trip.addProperty("rated_by_organizer_at", iso(Instant.now()))
        val rating = json("id" to store.id(), "trip_id" to trip.int("id"), "value" to value, "comment" to req.str("comment"),
            "prefers_future_match" to req.bool("prefers_future_match"), "driver_id" to trip.obj("driver")?.int("id"))
        trip.add("_rating", rating)
        return rating
    }

    // ---- what the driver brings (control calls) and coordinates posted by the app

    /** Moves a ride to its next state as a driver would; optional lat/lng also move the driver. */
    fun advance(id: Int, req: JsonObject): JsonObject {
        val trip = trips[id] ?: throw ApiError(404, "Ride not found")
        val orgId = trip.int("_owner")!!
        val to = req.str("state") ?: throw ApiError(422, "state is required")
        val from = trip.str("state")
        if (from !in (NEXT[to] ?: throw ApiError(422, "Unknown state $to"))) throw ApiError(409, "A ride can't go from $from to $to")
        val now = Instant.now()
        val wps = trip.objs("waypoints")
        when (to) {
            "claimed" -> {
                val driver = (req.int("driver_id")?.let { store.drivers[it] } ?: store.drivers.values.first())
                trip.add("driver", out(driver)); trip.addProperty("claimed_at", iso(now))
            }
            "checked_in" -> trip.addProperty("actual_checked_in_at", iso(now))
            "waiting" -> { wps.first().addProperty("actual_arrives_at", iso(now)); trip.addProperty("actual_arrives_at", iso(now)) }
            "in_progress" -> { wps.first().addProperty("actual_departs_at", iso(now)); trip.addProperty("actual_starts_at", iso(now)) }
            "complete" -> {
                wps.drop(1).forEach { if (it.str("actual_arrives_at") == null) it.addProperty("actual_arrives_at", iso(now)) }
                trip.addProperty("actual_ends_at", iso(now))
                trip.addProperty("billing_starts_at", trip.str("actual_starts_at") ?: iso(now)); trip.addProperty("billing_ends_at", iso(now))
            }
        }
        trip.addProperty("state", to)
        trip.addProperty("updated_at", iso(now))
        sink.tripChanged(orgId, trip)
        if (req.has("lat") && req.has("lng")) move(id, req)
        return trip
    }

    /** Another family joins the ride (a carpool): their riders are picked up first, at [req]'s place_id, and share the last stop. */
    fun join(id: Int, req: JsonObject): JsonObject {
        val trip = trips[id] ?: throw ApiError(404, "Ride not found")
        val org = store.organizerByEmail(req.str("email")) ?: throw ApiError(404, "No such organizer")
        val riders = el(store.passengersOf(org.int("id")!!).map { out(it) }) as JsonArray
        val wps = trip.objs("waypoints")
        wps.last().get("passengers").asJsonArray.addAll(riders)
        trip.add("waypoints", el(listOf(json("id" to store.id(), "location" to store.resolvePlace(json("place_id" to req.str("place_id"))),
            "passengers" to riders, "organizer" to out(org), "waypoint_type" to "pick_up")) + wps))
        plan(trip)
        return trip
    }

    /** A driver position: kept as the ride's last known coordinate, the next stop's ETA recomputed from it, and sent to subscribers. */
    fun move(id: Int, req: JsonObject): JsonObject {
        val trip = trips[id] ?: throw ApiError(404, "Ride not found")
        val driver = trip.obj("driver") ?: throw ApiError(409, "No driver has claimed this ride")
        if (trip.str("state") !in DRIVING) throw ApiError(409, "The driver is not on this ride now")
        val lat = req.dbl("lat") ?: throw ApiError(422, "lat is required")
        val lng = req.dbl("lng") ?: throw ApiError(422, "lng is required")
        val update = json("user_id" to driver.int("id"), "created_at" to Instant.now(), "lat" to lat, "lng" to lng, "trip_id" to id,
            "device_identifier" to "driver-${driver.int("id")}", "trip_state" to trip.str("state"), "user_state" to "driving",
            "accuracy" to (req.dbl("accuracy") ?: 5.0), "bearing" to req.dbl("bearing"), "speed" to req.dbl("speed"))
        trip.add("_last_coordinate", update)
        val here = json("lat" to lat, "lng" to lng)
        trip.objs("waypoints").firstOrNull { it.str("actual_arrives_at") == null }?.let { next ->
            val secs = (meters(here, next.obj("location")!!) * cfg.dbl("detour_factor")!! / (cfg.dbl("speed_kmh")!! / 3.6)).toLong()
            next.addProperty("estimated_arrives_at", iso(Instant.now().plusSeconds(secs)))
        }
        sink.driverMoved(trip.int("_owner")!!, trip, update)
        return update
    }

    /** POST events: coordinates the app uploads for its rides; answers the ride's state. */
    fun postEvents(orgId: Int, body: JsonObject): JsonObject {
        val data = body.objs("data")
        val trip = data.firstNotNullOfOrNull { d -> d.int("trip_id")?.let { tid -> trips[tid]?.takeIf { it.int("_owner") == orgId } } }
        data.filter { it.int("trip_id") == trip?.int("id") }.lastOrNull()?.let { trip?.add("_rider_coordinate", it) }
        return json("coordinate" to data, "trip_state" to trip?.str("state"))
    }

    companion object {
        val DAYS = listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")
        val ACTIVE = listOf("unclaimed", "claimed", "checked_in", "waiting", "in_progress")
        val EDITABLE = listOf("inactive", "unclaimed", "claimed")
        val CANCELABLE = listOf("inactive", "unclaimed", "claimed", "checked_in", "waiting")
        val DRIVING = listOf("claimed", "checked_in", "waiting", "in_progress")
        val NEXT = mapOf("claimed" to listOf("unclaimed"), "checked_in" to listOf("claimed"), "waiting" to listOf("checked_in"),
            "in_progress" to listOf("waiting", "checked_in"), "complete" to listOf("in_progress"))

        /** Days of a TripTemplateAttributes: selected_days (java.util.Calendar numbers, Sunday = 1) or the weekday flags. */
        fun days(attrs: JsonObject): Set<Int> =
            attrs.arr("selected_days").map { it.asInt }.toSet().ifEmpty { DAYS.indices.filter { attrs.bool(DAYS[it]) == true }.map { it + 1 }.toSet() }

        fun meters(a: JsonObject, b: JsonObject): Double {
            val r = Math.toRadians(1.0)
            val (la1, lo1, la2, lo2) = listOf(a.dbl("lat")!! * r, a.dbl("lng")!! * r, b.dbl("lat")!! * r, b.dbl("lng")!! * r)
            val h = sin((la2 - la1) / 2).let { it * it } + cos(la1) * cos(la2) * sin((lo2 - lo1) / 2).let { it * it }
            return 2 * 6_371_000 * asin(sqrt(h))
        }
    }
}
