/*
 * Turns trip, waypoint and passenger data into display strings and styled text for trip summaries
 * and per-stop rows. buildWaypointRows walks the trip's waypoints by index. For each stop,
 * buildWaypointRow picks the riders and builds a header through ridersLabel, which relies on
 * verbLabel and anchorTypeFor for pick-up or drop-off wording. It also builds an optional location
 * line, a timestamp from a pluggable lambda, and a photo or count badge from buildRiderSummary.
 * Both timestamp lambdas share one six-argument signature, so callers can swap the default
 * estimated-time styling for billing times. No state is kept, and every call reads only its
 * arguments and resources.
 */
package app.core

import app.extensions.hasGuardianOrNoPassengers

import app.extensions.isMonitoringOrGuardian

import android.content.Context
import app.extensions.intOrZero
import app.location2.BookingDates
import app.location2.SpanUtils
import app.location2.TripWaypoints
import app.location2.WaypointLocations
import app.map.UserGenderMapper
import app.map.capitalize
import app.map.colorAll
import app.map.getColorCompat
import app.map.getQuantityStringOf
import app.map.nullIfZero
import app.map.toLowerCaseUs
import app.rides.RiderSummary
import app.rides.StopType
import app.rides.StopType.DROP_OFF
import app.rides.StopType.PICK_UP
import waypoint.WaypointSummary
import app.waypoints.WaypointItem
import com.teltanix.hsd_android_v2.R
import org.joda.time.DateTime
import text.PartOfSpeech
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.Waypoint

object TripSummaryFormatter {

    // ---------- Public entry points ----------

    /**
     * Returns "<count>\n<label>" with two different text appearances:
     *  - First line: Body_SM_White_CentraBold
     *  - Second line: Body_XSM_White
     */
    fun ridersCountLabel(
        count: Int,
        context: Context,
    ): CharSequence {
        // The count fills %1 and the plural label chosen for that count fills %2, and each part
        // gets the style at the same position in the int array. For example, 3 renders "3" above
        // the plural form for three.
        return SpanUtils.formatWithTextAppearance(
            context,
            "%1\n%2",
            arrayOf(
                count.toString(),
                context.getQuantityStringOf(R.plurals.ridersWithoutCount, count)
            ),
            intArrayOf(
                R.style.Body_SM_White_CentraBold,
                R.style.Body_XSM_White
            )
        )
    }

    /**
     * Only waypoints passing hasGuardianOrNoPassengers are kept, and any whose label comes back
     * null is dropped; a null list gives an empty list.
     */
    fun waypointNames(waypoints: List<Waypoint>?, context: Context): List<String> =
        waypoints
            ?.filter { it.hasGuardianOrNoPassengers() }
            ?.mapNotNull { WaypointLocations.accountLocationLabel(it, context) }
            .orEmpty()

    fun verbLabel(
        index: Int,
        waypointCount: Int,
        rideAnchorType: TimeAnchor,
        partOfSpeech: PartOfSpeech,
        context: Context
    ): String {
        // The stop type comes from anchorTypeFor and the part of speech picks one of three
        // strings. Both when blocks cover every enum value, so a new PartOfSpeech or StopType
        // value needs new branches here.
        return when (anchorTypeFor(index, waypointCount, rideAnchorType)) {
            PICK_UP -> when (partOfSpeech) {
                PartOfSpeech.VERB -> context.getString(R.string.pick_up)
                PartOfSpeech.NOUN -> context.getString(R.string.pickup_noun)
                PartOfSpeech.VERB_PRESENT_CONTINUOUS -> context.getString(R.string.picking_up_lc)
            }

            DROP_OFF -> when (partOfSpeech) {
                PartOfSpeech.VERB -> context.getString(R.string.drop_off)
                PartOfSpeech.NOUN -> context.getString(R.string.dropoff_noun_no_hyphen)
                PartOfSpeech.VERB_PRESENT_CONTINUOUS -> context.getString(R.string.dropping_off_lc)
            }
        }
    }

    /**
     * A null timestamp gives an empty string; otherwise one time is formatted, followed by a space
     * and the zone abbreviation for zoneId.
     */
    fun formatTimeRange(timestamp: DateTime?, zoneId: String?): String =
        if (timestamp == null) {
            ""
        } else {
            val startTime = BookingDates.formatCompactTimeLower(timestamp, zoneId)
            val startZone = BookingDates.timeZoneAbbreviation(timestamp, zoneId)
            "$startTime $startZone"
        }

    /**
     * Uses the first name of each monitoring or guardian passenger, falling back to displayName
     * and dropping passengers with neither. Names are joined with "," and "&", and a null join
     * result becomes "".
     */
    fun organizerNames(trip: Trip): String =
        SpanUtils.joinWithConjunction(
            TripWaypoints.passengersOnTrip(trip)
                .filter { it.organizerRole.isMonitoringOrGuardian() }
                .mapNotNull { it.firstName ?: it.displayName },
            ",",
            "&",
            false
        ).orEmpty()

    /**
     * Uses the planned or actual start time, rendered in the trip's own zone name.
     */
    fun tripStartTime(trip: Trip): String =
        formatTimeRange(trip.getPlannedOrActualStartTime(), trip.timeZoneName)

    fun ridersLabel(
        waypointIndex: Int,
        riders: List<Passenger>?,
        rideAnchorType: TimeAnchor,
        waypointCount: Int,
        context: Context
    ): CharSequence {
        // A null or empty rider list gives an empty header.
        if (riders.isNullOrEmpty()) return ""

        // This is the lowercased noun form, used after "group" and after a single organizer's
        // possessive name.
        val verb = verbLabel(
            waypointIndex,
            waypointCount,
            rideAnchorType,
            PartOfSpeech.NOUN,
            context
        ).toLowerCaseUs()

        // Several riders produce a two-line header: the group phrase, then the named organizers
        // plus a count of everyone else.
        return if (riders.size > 1) {
            val group = context.getString(R.string.group)
            val verbPhrase = "$group $verb"

            // Monitoring / guardian riders to include by first name
            val monitoringRiders = riders
                .filter { it.organizerRole.isMonitoringOrGuardian() }
                .mapNotNull { it.firstName }
                .toMutableList()

            // Count of non-monitoring riders
            val otherCount = (riders.size - monitoringRiders.size).nullIfZero()?.let {
                // The difference counts every rider not listed by first name, including an
                // organizer without a first name. For example, 4 riders with 2 named organizers
                // give 2 others; when nullIfZero yields null, nothing is counted.
                context.getQuantityStringOf(R.plurals.other_rider_count, it)
            }
            // The "others" entry goes last, so the joined text reads like "Ann, Bob and 2 others".
            otherCount?.let { monitoringRiders.add(it) }
            val formattedRiders = SpanUtils.joinWithConjunction(
                monitoringRiders,
                ",",
                context.getString(R.string.and),
                false
            )

            // The group phrase and the parenthesised list are styled separately on two lines.
            SpanUtils.formatWithTextAppearance(
                context,
                "%1\n%2",
                arrayOf(verbPhrase, "($formattedRiders)"),
                intArrayOf(
                    R.style.Body_LG_DimGrey,
                    R.style.Body_XSM
                )
            )
        } else {
            // There is exactly one rider here, because empty lists returned earlier.
            val rider = riders.first()
            // A single organizer is shown by first name with the noun form, for example "Ann's
            // pickup".
            if (rider.organizerRole.isMonitoringOrGuardian()) {
                "${rider.firstName}'s $verb"
            } else {
                // A single non-organizer uses the capitalized verb form, shadowing the noun above,
                // followed by the plural string for one rider.
                val verb = verbLabel(
                    waypointIndex,
                    waypointCount,
                    rideAnchorType,
                    PartOfSpeech.VERB,
                    context
                ).toLowerCaseUs().capitalize()
                val riderCountLabel = context.getQuantityStringOf(R.plurals.other_rider_count, 1)
                "$verb $riderCountLabel"
            }
        }
    }

    /**
     * The stop's arriveByMin is used regardless of index, count or trip. Anchor stops get the
     * primary color and no prefix; other stops get the secondary color and an estimate prefix.
     */
    private fun defaultTimestampLogic(): (
        waypoint: Waypoint,
        timeZone: String?,
        index: Int,
        waypointCount: Int,
        trip: Trip,
        context: Context
    ) -> CharSequence = { stop, timeZone, _, _, _, context ->
        val primaryColor = context.getColorCompat(R.color.text_primary)
        val accentColor = context.getColorCompat(R.color.text_secondary)

        val timeSource = stop.arriveByMin

        val fullLabel = BookingDates.formatCompactTimeLower(timeSource, timeZone)
        val zoneLabel = BookingDates.timeZoneAbbreviation(timeSource, timeZone)

        val prefix = if (stop.isAnchor) "" else "${context.getString(R.string.est_label)} "
        val resultText = "$prefix$fullLabel $zoneLabel"

        val tint = if (stop.isAnchor) primaryColor else accentColor

        resultText.colorAll(tint)
    }

    /**
     * The first stop uses billingStartsAt and the last uses billingEndsAt. Both are forced
     * non-null, so a trip missing either throws; middle stops use actualDepartsAt. With a single
     * stop, index 0 wins and billingStartsAt is used.
     */
    fun billingTimestampLogic(): (
        Waypoint,
        String?,
        Int,
        Int,
        Trip,
        Context
    ) -> CharSequence = { stop, zone, index, totalStops, trip, context ->
        val timestamp = when {
            index == 0 -> trip.billingStartsAt!!
            index == totalStops - 1 -> trip.billingEndsAt!!
            else -> stop.actualDepartsAt
        }
        val tint = context.getColorCompat(R.color.text_primary)
        val zoneName = BookingDates.timeZoneAbbreviation(timestamp, zone)
        val label = "${BookingDates.formatCompactTimeLower(timestamp, zone)} $zoneName"
        label.colorAll(tint)
    }

    fun buildPickupDropoffLabels(
        trip: Trip,
        context: Context
    ): WaypointSummary {
        // Anchored waypoints feed the pickup summary and unanchored ones feed the drop-off
        // summary.
        val anchored = TripWaypoints.getAnchoredWaypoints(trip)
        val unanchored = TripWaypoints.getUnanchoredWaypoints(trip)

        return WaypointSummary(
            pickupInfo = formatWaypointLabel(anchored, isPickup = true, context),
            dropoffInfo = formatWaypointLabel(unanchored, isPickup = false, context)
        )
    }

    /**
     * A trip with null waypoints returns null rather than an empty list.
     */
    fun buildWaypointRows(
        trip: Trip,
        context: Context,
        timestampLogic: (
            waypoint: Waypoint,
            timeZone: String?,
            index: Int,
            waypointCount: Int,
            trip: Trip,
            context: Context
        ) -> CharSequence = defaultTimestampLogic()
    ): List<WaypointItem>? {
        val passengers = TripWaypoints.passengersOnTrip(trip)
        // The passenger list and the anchor, which defaults to PICK_UP, are computed once and
        // shared by every row.
        val anchor = trip.timeAnchor ?: TimeAnchor.PICK_UP
        // The count lets anchorTypeFor recognise the last stop.
        val waypointCount = trip.waypoints?.count().intOrZero()

        return trip.waypoints?.mapIndexed { index, waypoint ->
            buildWaypointRow(
                waypoint = waypoint,
                passengers = passengers,
                anchor = anchor,
                index = index,
                waypointCount = waypointCount,
                timeZone = trip.timeZoneName,
                trip = trip,
                context,
                timestampLogic = timestampLogic
            )
        }
    }

    // ---------- Core helpers ----------

    private fun formatWaypointLabel(
        waypoints: List<Waypoint>?,
        isPickup: Boolean,
        context: Context
    ): String {
        // A null list gives "" and exactly one waypoint gives its location label, which is forced
        // non-null. Two or more give a plural count, for example the pick-ups plural for 3.
        val count = waypoints?.count() ?: return ""
        return when (count) {
            0 -> ""
            1 -> WaypointLocations.accountLocationLabel(waypoints.first(), context)!!
            else -> {
                val countStringId =
                    if (isPickup) {
                        R.plurals.pick_ups
                    } else {
                        R.plurals.drop_offs
                    }
                context.getQuantityStringOf(countStringId, count)
            }
        }
    }

    private fun buildWaypointRow(
        waypoint: Waypoint,
        passengers: List<Passenger>,
        anchor: TimeAnchor,
        index: Int,
        waypointCount: Int,
        timeZone: String?,
        trip: Trip,
        context: Context,
        timestampLogic: (
            waypoint: Waypoint,
            timeZone: String?,
            index: Int,
            waypointCount: Int,
            trip: Trip,
            context: Context
        ) -> CharSequence
    ): WaypointItem {
        // Anchor stops list all trip passengers; other stops list only their own.
        val riders = if (waypoint.isAnchor) {
            passengers
        } else {
            waypoint.passengers
        }
        // The location line is built only when a monitoring or guardian rider is present.
        val containsMonitoringPassenger =
            riders?.any { it.organizerRole.isMonitoringOrGuardian() } ?: false
        val riderLabel = ridersLabel(index, riders, anchor, waypointCount, context)
        val locationLabel =
            if (containsMonitoringPassenger) {
                WaypointLocations.describeLocation(waypoint, true)
            } else {
                null
            }
        val timestamp = timestampLogic(
            waypoint,
            timeZone,
            index,
            waypointCount,
            trip,
            context
        )
        // Null riders become an empty list. That list takes the photo branch of buildRiderSummary,
        // so both photo and gender come out null.
        val riderSummary = buildRiderSummary(riders.orEmpty(), context)

        return WaypointItem(
            imageUrl = riderSummary.photoUrl,
            genderCode = riderSummary.genderCode,
            riderCountText = riderSummary.riderCountText,
            headerText = riderLabel,
            timestamp = timestamp,
            locationText = locationLabel
        )
    }

    fun buildRiderSummary(
        riders: List<Passenger>,
        context: Context
    ): RiderSummary {
        // all() is true on an empty list, so zero riders also take this branch. One non-organizer,
        // or any two riders, get a count badge instead.
        val singleRiderWithImage = riders.size <= 1 &&
            riders.all { it.organizerRole.isMonitoringOrGuardian() }

        return if (singleRiderWithImage) {
            val rider = riders.firstOrNull()
            RiderSummary(
                photoUrl = rider?.profilePhotoUrls?.getSmallestAvailable(),
                genderCode = rider?.gender?.let { UserGenderMapper.toGenderCode(it) }
            )
        } else {
            val riderCount = riders.size
            RiderSummary(
                riderCountText = ridersCountLabel(
                    count = riderCount,
                    context
                )
            )
        }
    }

    /**
     * The first stop is always a pick-up and the last a drop-off; middle stops take the opposite
     * of the ride anchor. For example, 4 stops with a PICK_UP anchor map to PICK_UP, DROP_OFF,
     * DROP_OFF, DROP_OFF. A single stop maps to PICK_UP because index 0 is checked first.
     */
    fun anchorTypeFor(
        index: Int,
        waypointCount: Int,
        rideAnchorType: TimeAnchor
    ): StopType =
        when {
            index == 0 -> PICK_UP
            index == waypointCount - 1 -> DROP_OFF
            else ->
                when (rideAnchorType) {
                    TimeAnchor.PICK_UP -> DROP_OFF
                    else -> PICK_UP
                }
        }


}
