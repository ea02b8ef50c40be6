/*
 * Converts a server Trip into an editable TripDraft, and converts booking-session locations back
 * into an ordered list of SimpleWaypointAttribute. createStateIfTrip is the entry point for the
 * first direction. It rejects non-TRIP types, then fills the draft from the anchor waypoint, the
 * trip's riders, time fields and non-anchor locations. For multi-passenger trips it also stores
 * the non-anchor place ids as notes. buildAttributes goes the other way: it orders passenger
 * locations by a place-id list and puts the anchor first or last. Other helpers compare old and
 * new values to detect edits, find indexes by place id or rider id, format time labels and cutoff
 * messages, and keep one shared region value.
 */
package app.trip.booking

import android.app.Activity
import androidx.collection.ArrayMap
import com.teltanix.hsd_android_v2.R
import app.dialog.MessageDialogBuilder
import app.trip.draft.TripDraft
import app.elements.ElementType
import app.extensions.intOrZero
import org.joda.time.DateTime
import random.RandomStrings
import riders.RiderContainer
import session.BookingSession
import mode.LocationMode
import app.map.DateTimeUtils
import app.map.boldMatches
import app.map.isBlankOrNull
import us.cylevik.client.data.DropoffProcedure
import us.cylevik.client.data.Location
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.PickupProcedure
import us.cylevik.client.data.Region
import us.cylevik.client.data.SerializedTripType
import us.cylevik.client.data.SimpleLocation
import us.cylevik.client.data.SimpleWaypointAttribute
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.Waypoint
import us.cylevik.client.data.WaypointLocation
import us.cylevik.client.util.CopyUtils
import app.location2.BookingDates
import app.location2.TripWaypoints
import utils.formatHourMinute
import utils.isMorning
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * Being an object, its one field, region, is a single value shared by every caller in the process.
 */
object TripStateHelper {
    /**
     * Returns one WaypointLocation per place id, in the order of orderedPlaceIds. Each group from
     * CopyUtils.groupByLocation maps a location to its passengers, and the location stored for the
     * group's first passenger is returned. Example: ids [B, A] with groups B→[p2, p3] and A→[p1]
     * yields [map[p2], map[p1]]. A null map or failed grouping returns null, and an empty order
     * returns the grouped keys in map order. Lookup only hits if WaypointLocation equality treats
     * a key holding just this place id as equal to the grouped key.
     */
    @Suppress("ReturnCount")
    private fun orderedLocationsForPlaceIds(passengerLocationMap: Map<Passenger, WaypointLocation>?,
                                            orderedPlaceIds: List<String>?): MutableList<WaypointLocation>? {
        passengerLocationMap ?: return null
        val locationMap = CopyUtils.groupByLocation(passengerLocationMap) ?: return null
        if (orderedPlaceIds.isNullOrEmpty()) return ArrayList(locationMap.keys)
        val size = orderedPlaceIds.size
        val locations = ArrayList<WaypointLocation>(size)
        // reused lookup key; only its place id changes per iteration
        val location = Location()
        // matchLocation wraps the same Location that the loop mutates, so it is only a probe and
        // must not be stored or returned.
        val matchLocation = WaypointLocation(location, null)
        for (i in 0 until size) {
            location.placeId = orderedPlaceIds[i]
            val keys = locationMap[matchLocation]
            // Ids with no matching group are skipped, so the result can be shorter than
            // orderedPlaceIds. Duplicate ids produce duplicate entries.
            if (keys.isNullOrEmpty()) continue
            passengerLocationMap[keys[0]]?.let { locations.add(it) }
        }
        return locations
    }

    /**
     * Mutates and returns the same Location. A null location or null notes returns the input
     * untouched, while an empty string is still written. When no procedure exists, a new one is
     * created carrying notes as its instructions. Otherwise only the instructions of the existing
     * procedure change, and its other fields are kept.
     */
    fun setProcedureInstructions(location: Location?, notes: String?, isPickup: Boolean): Location? {
        if (location == null || notes == null) return location
        if (isPickup) {
            if (location.pickupProcedure == null) {
                location.pickupProcedure = PickupProcedure("", 1, notes)
            } else {
                location.pickupProcedure?.instructions = notes
            }
        } else {
            if (location.dropoffProcedure == null) {
                location.dropoffProcedure = DropoffProcedure("", 1, notes)
            } else {
                location.dropoffProcedure?.instructions = notes
            }
        }
        return location
    }

    @Suppress("LongParameterList")
    private fun setTimeFields(state: TripDraft?, trip: Trip?, waypoint: Waypoint?, time: DateTime?) {
        if (state == null || trip == null || waypoint == null) return
        val tz = trip.timeZoneName
        if (time != null) {
            val dt = if (tz != null) DateTimeUtils.withZone(time, tz) else time
            state.hour = dt.getHourOfDay()
            state.minute = dt.getMinuteOfHour()
            state.month = dt.getMonthOfYear()
            state.day = dt.getDayOfMonth()
            state.year = dt.getYear()
        } else {
            var dateTime: DateTime? = waypoint.estimatedArrivesAt
            dateTime = if (tz != null && dateTime != null) DateTimeUtils.withZone(dateTime, tz) else dateTime
            // A missing arrival gives hour 10 and minute 0. A missing start gives month, day and
            // year of 0, which the draft receives as is.
            state.hour = dateTime?.getHourOfDay() ?: 10
            state.minute = dateTime?.getMinuteOfHour().intOrZero()
            var dateTime2: DateTime? = trip.getActualOrEstimatedStart()
            dateTime2 = if (tz != null && dateTime2 != null) DateTimeUtils.withZone(dateTime2, tz) else dateTime2
            state.month = dateTime2?.getMonthOfYear().intOrZero()
            state.day = dateTime2?.getDayOfMonth().intOrZero()
            state.year = dateTime2?.getYear().intOrZero()
        }
    }

    @Suppress("LongParameterList")
    private fun createState(trip: Trip, editing: Boolean, allowWeekendRides: Boolean, scheduleAgainDate: DateTime?): TripDraft {
        val state = TripDraft(allowWeekendRides)
        state.tripType = SerializedTripType.toSettingsEnum(trip.type)
        state.locationMode = resolveSettingsType(trip)
        state.userEdited = editing
        state.recurring = scheduleAgainDate != null
        state.setTimeZoneId(trip.timeZoneName)
        val anchorWaypoint = TripWaypoints.findAnchorWaypoint(trip)
        val anchorLocation = WaypointLocation(anchorWaypoint)
        anchorLocation.pickupWaypoint = trip.timeAnchor == TimeAnchor.PICK_UP
        state.setAnchorLocation(anchorLocation)
        state.setStops(wrapRiders(TripWaypoints.passengersOnTrip(trip)))
        setTimeFields(state, trip, anchorWaypoint, scheduleAgainDate)
        addNonAnchorLocations(trip, state)
        if (editing) {
            state.setInactiveTrip(trip)
            state.setTrip(trip)
        }
        return state
    }

    @Suppress("LongParameterList")
    private fun createStateForTrip(trip: Trip, editing: Boolean, allowWeekendRides: Boolean, scheduleAgainDate: DateTime?): TripDraft {
        val state = createState(trip, editing, allowWeekendRides, scheduleAgainDate)
        if (TripWaypoints.passengersOnTrip(trip).size > 1) state.setNotes(getNonAnchorPlaceIds(trip))
        return state
    }

    /**
     * Null or empty input returns null. A passenger whose chosen name is null is dropped, so the
     * result can be shorter than riders.
     */
    fun getPassengerNames(riders: List<Passenger>?, includeLastName: Boolean): List<String>? {
        if (riders.isNullOrEmpty()) return null
        val names = ArrayList<String>(riders.size)
        riders.forEach { name ->
            val fullName = if (includeLastName) name.fullName else name.firstName
            fullName?.let { names.add(it) }
        }
        return names
    }

    /**
     * An anchor window yields "time zone". Otherwise est is prefixed, so est X, time 9:30am and
     * zone PST give "X 9:30am PST".
     */
    fun formatDateTimeLabel(time: DateTime?, anchorWindow: Boolean, timeZoneName: String?, est: String?): String? {
        time ?: return null
        val timeZoneAbbr = BookingDates.timeZoneAbbreviation(time, timeZoneName)
        val timeFmt = BookingDates.formatCompactTimeLower(time, timeZoneName)
        return if (anchorWindow) String.format(Locale.getDefault(), "%s %s", timeFmt, timeZoneAbbr)
        else String.format(Locale.getDefault(), "%s %s %s", est, timeFmt, timeZoneAbbr)
    }

    @Suppress("ReturnCount")
    fun formatTimeRange(start: DateTime?, end: DateTime?, anchorWindow: Boolean, timeZoneName: String?, est: String?): String? {
        if (start == null || end == null) return null
        val s1 = if (isMorning(start) == isMorning(end)) {
            formatHourMinute(start, timeZoneName)
        } else {
            BookingDates.formatCompactTimeLower(start, timeZoneName)
        }
        val s2 = BookingDates.formatCompactTimeLower(end, timeZoneName)
        return if (anchorWindow) String.format(Locale.getDefault(), "%s - %s", s1, s2)
        else String.format(Locale.getDefault(), "%s %s - %s", est, s1, s2)
    }

    @Suppress("ReturnCount", "LongParameterList")
    private fun createAttribute(location: WaypointLocation?, riders: List<Passenger>?): SimpleWaypointAttribute? {
        if (location == null) return null
        val loc = location.location ?: return null
        val passengerIds = getPassengerIds(riders)
        val isPickup = if (riders == null) true else null
        return SimpleWaypointAttribute(
                isPickup,
                location.instructions,
                passengerIds,
                SimpleLocation(loc.placeId)
        )
    }

    /**
     * The session's notes act as the place-id ordering, and isSamePickup decides where the anchor
     * goes.
     */
    fun buildAttributesFromState(state: BookingSession?): List<SimpleWaypointAttribute>? {
        if (state == null) return null
        return buildAttributes(state.anchorLocation, state.passengerLocations, state.notes, state.isSamePickup)
    }

    @Suppress("LongParameterList", "NestedBlockDepth")
    fun buildAttributes(anchorLocation: WaypointLocation?,
                        passengerLocationMap: Map<Passenger, WaypointLocation>?,
                        orderedPlaceIds: List<String>?,
                        pickUpCentric: Boolean): List<SimpleWaypointAttribute>? {
        anchorLocation ?: return null
        passengerLocationMap ?: return null
        val attributes = ArrayList<SimpleWaypointAttribute>()
        val locationMap = CopyUtils.groupByLocation(passengerLocationMap)
        if (pickUpCentric) {
            val anchorAttribute = createAttribute(anchorLocation, null)
            anchorAttribute?.let { attributes.add(it) }
        }
        val ordered = orderedLocationsForPlaceIds(passengerLocationMap, orderedPlaceIds)
        // A null ordering result gives size 0, so at most the anchor attribute is returned.
        val size = ordered?.size.intOrZero()
        for (i in 0 until size) {
            val location = ordered?.get(i)
            // The location comes from passengerLocationMap itself, so it finds its own group in
            // locationMap even though grouping runs separately from the one inside
            // orderedLocationsForPlaceIds.
            val passengers = if (locationMap == null || location == null) null
                             else locationMap[location]
            if (passengers.isNullOrEmpty()) continue
            val attribute = createAttribute(location, passengers)
            attribute?.let { attributes.add(it) }
        }
        if (!pickUpCentric) {
            val anchorAttribute = createAttribute(anchorLocation, null)
            anchorAttribute?.let { attributes.add(it) }
        }
        return attributes
    }

    @JvmStatic
    fun showBookingCutoffError(minutes: String?, activity: Activity?) {
        activity ?: return
        val title = activity.getString(R.string.booking_cutoff_error_title)
        val body = bookingErrorMessage(minutes)
        val builder = MessageDialogBuilder(activity)
        builder.setTitleAndBody(title, body).show()
    }

    /**
     * A null error returns a fixed message. Otherwise clock times are bolded first,
     * case-insensitively, such as "5:00 PM", "7pm" or "10 am", and then "N hours" phrases. For
     * example, "Book by 5:00 PM or 24 hours ahead" bolds "5:00 PM" and "24 hours".
     */
    fun bookingErrorMessage(error: String?): CharSequence {
        error ?: return "Unable to book ride"
        val minutesBolded = error.boldMatches("(?i)\\d+(:\\d{2})? ?[aApP][mM]")
        return minutesBolded.boldMatches("(?i)\\d+ hours")
    }


    /**
     * Both null gives false and exactly one null gives true. Different sizes give true; otherwise
     * ordered element equality decides, so [a, b] against [b, a] is true.
     */
    fun <T> listsDiffer(list1: List<T>?, list2: List<T>?): Boolean {
        if ((list1 == null) != (list2 == null)) return true
        if (list1 != null && (list2 == null || list1.size != list2.size)) return true
        return list1 != null && list1 != list2
    }

    /**
     * Same null and size rules as listsDiffer, but equal-size lists are compared with
     * CopyUtils.listsEqual instead of equals.
     */
    fun <T> nonAnchorLocationsChanged(list1: List<T>?, list2: List<T>?): Boolean {
        if ((list1 == null) != (list2 == null)) return true
        if (list1 != null && (list2 == null || list1.size != list2.size)) return true
        return list1 != null && !CopyUtils.listsEqual(list1, list2)
    }

    /**
     * Both null gives false and one null gives true. Otherwise equals decides.
     */
    fun <T> valuesDiffer(item1: T?, item2: T?): Boolean {
        if ((item1 == null) != (item2 == null)) return true
        return item1 != null && item1 != item2
    }

    /**
     * Short-circuits: when the anchors differ, the non-anchor lists are not compared.
     */
    fun locationsChanged(currentAnchorLocation: WaypointLocation?,
                         currentNonAnchorLocations: List<WaypointLocation>?,
                         newAnchorLocation: WaypointLocation?,
                         newNonAnchorLocations: List<WaypointLocation>?): Boolean =
            valuesDiffer(currentAnchorLocation, newAnchorLocation) ||
                    nonAnchorLocationsChanged(currentNonAnchorLocations, newNonAnchorLocations)

    /**
     * Merges the session's passenger locations with trip locations for passengers the session did
     * not override and still has among its stops. Example: session {p1→A}, trip {p1→X, p2→A,
     * p3→B}, all three in stops gives A→[p1, p2], B→[p3]. With no cloned trip, only the session
     * map is grouped. A null session map returns null.
     */
    fun getPassengersByLocation(state: BookingSession): Map<WaypointLocation, List<Passenger>>? {
        val passengerLocations = state.passengerLocations
        val trip = state.cloneTrip()
        passengerLocations ?: return null
        trip ?: return CopyUtils.groupByLocation(passengerLocations)
        // trip passengers that are neither in the session map nor excluded keep their trip locations
        val tripLocations = buildPassengerLocationMap(trip)
        for (passenger in passengerLocations.keys) tripLocations.remove(passenger)
        // trip riders the session no longer has among its stops
        val removedPassengers = TripWaypoints.passengersOnTrip(trip).filter { p -> state.stops?.none { it.passenger == p } == true }
        if (removedPassengers != null) {
            for (i in removedPassengers.indices) tripLocations.remove(removedPassengers[i])
        }
        val remainingByLocation = CopyUtils.groupByLocation(tripLocations)
        val byLocation = CopyUtils.groupByLocation(passengerLocations)
        // The merge writes into byLocation. If that grouping is null, nothing is merged and null
        // is returned.
        remainingByLocation?.keys?.forEach { location ->
            val passengers = byLocation?.get(location)
            if (passengers == null) {
                byLocation?.put(location, remainingByLocation.getValue(location))
            } else {
                remainingByLocation[location]?.let { passengers.addAll(it) }
            }
        }
        return byLocation
    }


    /**
     * Keys are reused as they are and each value is cloned. Entries whose value or clone is null
     * are left out.
     */
    fun cloneLocations(locationMap: Map<Passenger, WaypointLocation>?): Map<Passenger, WaypointLocation>? {
        locationMap ?: return null
        val copies = ArrayMap<Passenger, WaypointLocation>()
        locationMap.keys.forEach { passenger ->
            locationMap[passenger]?.clone()?.let { copies[passenger] = it }
        }
        return copies
    }

    /**
     * Null input returns null. Riders whose copyOrNull gives null are dropped, and the rest are
     * returned as copies in order.
     */
    fun filterNonNullRiders(riders: List<RiderContainer>?): List<RiderContainer>? {
        if (riders == null) return null
        val filtered = ArrayList<RiderContainer>()
        riders.forEach {
            val copy = it.copyOrNull()
            if (copy != null) filtered.add(copy)
        }
        return filtered
    }

    /**
     * Null or empty input returns null. Riders without a passenger are skipped.
     */
    fun getPassengersWithoutBirthday(riders: List<RiderContainer>?): List<Passenger>? {
        if (riders.isNullOrEmpty()) return null
        val without = ArrayList<Passenger>()
        riders.forEach { rider ->
            val passenger = rider.getPassenger()
            if (passenger != null && !passenger.hasBirthday()) without.add(passenger)
        }
        return without
    }

    /**
     * Null or empty riders are returned as the same reference. An empty myPassengers gives a new
     * empty list. Otherwise order is kept and matching uses Passenger equality.
     */
    fun getMyRiders(riders: List<RiderContainer>?, myPassengers: List<Passenger>?): List<RiderContainer>? {
        if (riders.isNullOrEmpty()) return riders
        if (myPassengers.isNullOrEmpty()) return ArrayList()
        val mine = ArrayList<RiderContainer>()
        for (i in riders.indices) {
            val rider = riders[i]
            val passenger = rider.getPassenger()
            if (passenger != null && myPassengers.contains(passenger)) mine.add(rider)
        }
        return mine
    }

    /**
     * Null or empty input returns null rather than an empty list.
     */
    fun wrapRiders(passengers: List<Passenger>?): List<RiderContainer>? {
        if (passengers.isNullOrEmpty()) return null
        val wrapped = ArrayList<RiderContainer>(passengers.size)
        passengers.forEach {
            wrapped.add(RiderContainer(it))
        }
        return wrapped
    }

    /**
     * Every passenger must have an id; a null id throws at the !! operator. Null or empty input
     * returns null.
     */
    fun getPassengerIds(passengers: List<Passenger>?): List<Int>? {
        if (passengers.isNullOrEmpty()) return null
        val ids = ArrayList<Int>()
        passengers.forEach { ids.add(it.id!!) }
        return ids
    }

    @Suppress("ReturnCount")
    private fun resolveSettingsType(trip: Trip?): LocationMode {
        trip ?: return LocationMode.SAME_PICKUP
        val anchor = trip.timeAnchor ?: return LocationMode.SAME_PICKUP
        val waypoints = trip.waypoints ?: return LocationMode.SAME_PICKUP
        if (waypoints.size == 2 && anchor != TimeAnchor.DROP_OFF) return LocationMode.SAME_PICKUP_DROPOFF
        return LocationMode.fromTimeAnchor(anchor)
    }

    /**
     * Anchor waypoints are skipped. All passengers of one waypoint share a single WaypointLocation
     * instance. A passenger on several waypoints keeps the last one in ordered order. The map is
     * mutable so that callers can remove entries.
     */
    private fun buildPassengerLocationMap(trip: Trip?): MutableMap<Passenger, WaypointLocation> {
        trip ?: return ArrayMap()
        val orderedWaypoints = TripWaypoints.orderedWaypoints(trip)
        val size = orderedWaypoints.size
        val locationMap = ArrayMap<Passenger, WaypointLocation>()
        for (i in 0 until size) {
            val waypoint = orderedWaypoints[i]
            if (waypoint.isAnchor) continue
            val passengers = waypoint.passengers
            val location = WaypointLocation(waypoint)
            passengers?.forEach { locationMap[it] = location }
        }
        return locationMap
    }

    @Suppress("ReturnCount")
    fun indexOfAttributePlaceId(placeId: String?, waypoints: List<SimpleWaypointAttribute>?): Int {
        if (placeId == null || waypoints == null) return -1
        for (i in waypoints.indices) {
            val loc = waypoints[i].location
            val targetId = loc?.placeId
            if (targetId.isBlankOrNull()) continue
            if (targetId == placeId) return i
        }
        return -1
    }

    /**
     * Same search as indexOfAttributePlaceId, over Waypoint objects.
     */
    fun indexOfWaypoint(placeId: String?, waypoints: List<Waypoint>?): Int {
        if (placeId == null || waypoints == null) return -1
        for (i in waypoints.indices) {
            val loc = waypoints[i].location
            val targetId = loc?.placeId
            if (targetId.isBlankOrNull()) continue
            if (targetId == placeId) return i
        }
        return -1
    }

    /**
     * Same search over WaypointLocation wrappers. getWaypointsExcluding and
     * getOtherWaypointLocations use it as a membership test.
     */
    fun indexOfLocation(placeId: String?, waypoints: List<WaypointLocation>?): Int {
        if (placeId == null || waypoints == null) return -1
        for (i in waypoints.indices) {
            val loc = waypoints[i].location
            val targetId = loc?.placeId
            if (targetId.isBlankOrNull()) continue
            if (targetId == placeId) return i
        }
        return -1
    }

    /**
     * Matches on passenger id. Containers without a passenger or id are skipped, and -1 means not
     * found or null input.
     */
    fun indexOfRider(id: Int?, riderContainerList: List<RiderContainer>?): Int {
        if (riderContainerList == null || id == null) return -1
        for (i in riderContainerList.indices) {
            val container = riderContainerList[i]
            val riderId = container.getPassenger()?.id
            if (riderId == null) continue
            if (id == riderId) return i
        }
        return -1
    }

    /**
     * Keeps input order. The size-1 capacity is only an initial size, and the list grows if more
     * items match.
     */
    fun filterByPickupFlag(allOrderedLocations: List<WaypointLocation>?,
                           pickupLocationsOnly: Boolean): MutableList<WaypointLocation> {
        allOrderedLocations ?: return ArrayList()
        val size = allOrderedLocations.size
        val filteredLocations = ArrayList<WaypointLocation>(maxOf(size - 1, 0))
        for (i in 0 until size) {
            val locationItem = allOrderedLocations[i]
            if (locationItem.pickupWaypoint == pickupLocationsOnly) filteredLocations.add(allOrderedLocations[i])
        }
        return filteredLocations
    }

    /**
     * Keeps unanchored waypoints whose place id is not in locations. A null or blank place id
     * never matches, so such waypoints are always kept.
     */
    fun getWaypointsExcluding(trip: Trip?, locations: List<WaypointLocation>?): List<WaypointLocation> {
        if (trip == null || trip.waypoints == null || locations == null) return ArrayList()
        // copy all waypoints except the removed ones
        val unselectedWaypoints = TripWaypoints.getUnanchoredWaypoints(trip) ?: return ArrayList()
        val size = unselectedWaypoints.size
        val waypointLocations = ArrayList<WaypointLocation>(size)
        for (i in 0 until size) {
            val waypoint = unselectedWaypoints[i]
            val location = waypoint.location
            if (TripStateHelper.indexOfLocation(location?.placeId, locations) == -1) {
                waypointLocations.add(WaypointLocation(waypoint))
            }
        }
        return waypointLocations
    }

    /**
     * Same filter as getWaypointsExcluding, applied to the anchored waypoints.
     */
    fun getOtherWaypointLocations(trip: Trip?, locations: List<WaypointLocation>?): List<WaypointLocation> {
        if (trip == null || trip.waypoints == null || locations == null) return ArrayList()
        val selected = TripWaypoints.getAnchoredWaypoints(trip) ?: return ArrayList()
        val otherLocations = ArrayList<WaypointLocation>(selected.size)
        val size = selected.size
        for (i in 0 until size) {
            val waypoint = selected[i]
            val location = waypoint.location
            if (TripStateHelper.indexOfLocation(location?.placeId, locations) == -1) {
                otherLocations.add(WaypointLocation(waypoint))
            }
        }
        return otherLocations
    }

    fun getPickupLocations(allOrderedLocations: List<WaypointLocation>?): MutableList<WaypointLocation> {
        return filterByPickupFlag(allOrderedLocations, true)
    }

    fun getDropoffLocations(allOrderedLocations: List<WaypointLocation>?): MutableList<WaypointLocation> {
        return filterByPickupFlag(allOrderedLocations, false)
    }

    /**
     * Each non-anchor location is flagged as pickup by its index in the full ordered list, anchor
     * included. With a PICK_UP anchor, only index 0 is a pickup. With any other or null anchor,
     * every index but the last is a pickup. Example: size 3 with DROP_OFF gives non-anchors at 0
     * and 1 true and at 2 false.
     */
    private fun addNonAnchorLocations(trip: Trip, state: TripDraft): TripDraft {
        val orderedWaypoints = TripWaypoints.orderedWaypoints(trip)
        val size = orderedWaypoints.size
        val anchorTimeType = trip.timeAnchor
        var waypoint: Waypoint
        for (i in 0 until size) {
            waypoint = orderedWaypoints[i]
            if (waypoint.isAnchor) continue
            val waypointLoc = WaypointLocation(waypoint)
            waypointLoc.pickupWaypoint =
                    if (anchorTimeType == TimeAnchor.PICK_UP) i == 0
                    else i != size - 1
            state.setLocationForPassengers(waypoint.passengers, waypointLoc)
        }
        return state
    }

    /**
     * Null trip or no waypoints gives null. Anchor waypoints and waypoints lacking a location or
     * place id are skipped.
     */
    fun getNonAnchorPlaceIds(trip: Trip?): List<String>? {
        trip ?: return null
        val waypoints = trip.waypoints
        if (waypoints.isNullOrEmpty()) return null
        val length = waypoints.size
        val placeIds = ArrayList<String>(length)
        for (i in 0 until length) {
            val waypoint = waypoints[i]
            val location = waypoint.location
            if (!waypoint.isAnchor && location != null) location.placeId?.let { placeIds.add(it) }
        }
        return placeIds
    }

    @Suppress("ReturnCount")
    fun createStateIfTrip(trip: Trip?, editing: Boolean, allowWeekendRides: Boolean, scheduleAgainDate: DateTime?): TripDraft? {
        trip ?: return null
        if (trip.type != null && trip.type != SerializedTripType.TRIP) return null
        return createStateForTrip(trip, editing, allowWeekendRides, scheduleAgainDate)
    }

    /**
     * True only when a referral exists and its code is not blank.
     */
    fun hasReferralCode(organizer: Organizer?): Boolean {
        if (organizer == null) return false
        val ref = organizer.referredByCode
        return ref != null && !ref.code.isBlankOrNull()
    }

    /**
     * Overwrites the shared value for every caller; passing null clears it.
     */
    fun setRegion(region: Region?) {
        TripStateHelper.region = region
    }

    @Suppress("ReturnCount")
    fun nameWithRandomSuffix(element: ElementType?): String? {
        element ?: return null
        val randomSuffix = RandomStrings.randomString(6)
        return String.format(Locale.US, "%s_%s", element.name, randomSuffix)
    }

    fun getRegion(): Region? {
        return region
    }

    /**
     * Stays null until setRegion is called.
     */
    private var region: Region? = null
}
