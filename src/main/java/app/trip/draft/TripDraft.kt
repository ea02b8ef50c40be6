/*
 * Holds the editable state of one trip being booked: date and time, ride type, riders, each
 * rider's location, an anchor location, notes, selections and quote data (route summary, coupon,
 * inactive trip). TripDraftReader and TripDraftWriter wrap one instance through withState, and
 * asReader hands out a live reader over it. Most list and map getters build new containers so
 * callers can't alter the stored ones, while copy() builds a separate draft. The clear methods
 * form a cascade, locations to notes to selections to route state, so a change upstream discards
 * everything derived from it.
 */
package app.trip.draft

import androidx.collection.ArrayMap
import app.trip.booking.TripStateHelper
import com.google.android.gms.common.annotation.KeepName
import app.extensions.intOrZero
import app.location2.BookingDates
import mode.LocationMode
import org.joda.time.DateTime
import org.joda.time.base.AbstractDateTime
import riders.RiderContainer
import app.map.DateTimeUtils
import us.cylevik.client.data.Coupon
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.RouteSummary
import us.cylevik.client.data.SettingsTripType
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.data.WaypointLocation
import us.cylevik.client.gson.GsonExtras
import us.cylevik.client.util.CopyUtils
import app.extensions.toJson

/**
 * Built either through the public constructor, which sets booking defaults, or privately by
 * copy().
 */
class TripDraft private constructor() {
    /**
     * Cleared together with selectedCounts by clearSelections; copy() copies both through
     * CopyUtils.
     */
    private var selectedIds: MutableList<Long>? = null
    private var selectedCounts: MutableList<Int>? = null

    @KeepName
    private var inactiveTrip: Trip? = null
    private var coupon: Coupon? = null
    private var templateAttributes: TripTemplateAttributes? = null
    private var anchorLocation: WaypointLocation? = null
    private var stops: MutableList<RiderContainer>? = null
    /**
     * Starts as an empty ArrayMap; putPassengerLocation writes only while this map exists, and one
     * location object may be shared by several passengers.
     */
    private var passengerLocations: MutableMap<Passenger, WaypointLocation>? = ArrayMap()
    private var notes: MutableList<String>? = null
    private var routeSummary: RouteSummary? = null
    private var confirmed: Boolean = false
    private var timeZoneId: String? = null
    /**
     * Read back unchanged by recurringType(); the public constructor sets it to 0.
     */
    private var anchorMode = 0

    /**
     * Null until withPassengers or addPassenger runs; copy() leaves it null in the new draft.
     */
    @KeepName
    private var currentOrgPassengers: MutableList<Passenger>? = null

    /**
     * Only read by cloneTrip, which hands out a JSON round-tripped copy; copy() doesn't carry it
     * over.
     */
    private var trip: Trip? = null

    @JvmField
    var tripType: SettingsTripType? = null

    @JvmField
    var locationMode: LocationMode? = null
    @JvmField
    var hour: Int = 0
    @JvmField
    var minute: Int = 0
    @JvmField
    var year: Int = 0
    /**
     * Month of year starting at 1, as taken from getMonthOfYear and handed to Joda's withDate.
     */
    @JvmField
    var month: Int = 0
    @JvmField
    var day: Int = 0
    @JvmField
    var recurring: Boolean = false
    /**
     * When true, resetLocationMode keeps the chosen locationMode instead of restoring
     * SAME_PICKUP_DROPOFF.
     */
    @JvmField
    var userEdited: Boolean = false

    /**
     * Defaults a new booking to 10:00 (minute stays 0) on the date BookingDates.nextWeekday gives,
     * as a plain trip with the same pick-up and drop-off, which makes getTimeAnchor report
     * PICK_UP.
     */
    constructor(allowWeekendRides: Boolean) : this() {
        val bookingDate: AbstractDateTime = BookingDates.nextWeekday(allowWeekendRides)
        setDate(bookingDate.getMonthOfYear(), bookingDate.getDayOfMonth(), bookingDate.getYear())
        hour = 10
        anchorMode = 0
        tripType = SettingsTripType.TRIP
        locationMode = LocationMode.SAME_PICKUP_DROPOFF
    }

    /**
     * Replaces the passenger list with a new one holding the given entries, so later edits to the
     * argument don't reach the draft; null yields an empty list rather than null. Returns this for
     * chaining.
     */
    fun withPassengers(myPassengers: List<Passenger>?): TripDraft {
        this.currentOrgPassengers = ArrayList()
        if (myPassengers != null) {
            (this.currentOrgPassengers as MutableList<Passenger>).addAll(myPassengers)
        }
        return this
    }

    /**
     * Arguments come month first, then day, then year; nothing is range-checked here, so an
     * impossible date only fails later in getDateTime.
     */
    fun setDate(month: Int, day: Int, year: Int) {
        this.month = month
        this.day = day
        this.year = year
    }

    /**
     * Gives every stop's passenger the same location; a null location or a missing stop list
     * leaves the map untouched, and stops whose passenger is null are skipped by
     * putPassengerLocation.
     */
    fun setLocationForAllStops(location: WaypointLocation?) {
        if (location == null) {
            return
        }
        val myStops = this.stops ?: return
        for (riderContainer in myStops) {
            putPassengerLocation(riderContainer.passenger, location)
        }
    }

    /**
     * A null list or location does nothing; null entries in the list are skipped one by one.
     */
    fun setLocationForPassengers(passengers: List<Passenger?>?, waypointLocation: WaypointLocation?) {
        if (passengers == null || waypointLocation == null) {
            return
        }
        for (i in passengers.indices) {
            putPassengerLocation(passengers.get(i), waypointLocation)
        }
    }

    fun setTime(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
    }

    /**
     * Creates the list on first use; the same passenger can be added twice.
     */
    fun addPassenger(passenger: Passenger?) {
        if (passenger == null) {
            return
        }
        if (currentOrgPassengers == null) {
            currentOrgPassengers = ArrayList()
        }
        currentOrgPassengers?.add(passenger)
    }

    /**
     * Coupon and anchor location are cloned, notes, selections and stops go through helper copies,
     * while route summary, inactive trip and template attributes are shared with the original.
     * Passengers, trip and recurring aren't copied and keep their defaults.
     */
    fun copy(): TripDraft {
        val copy = TripDraft()
        copy.selectedIds = CopyUtils.copyList(this.selectedIds)
        copy.selectedCounts = CopyUtils.copyList(this.selectedCounts)
        copy.tripType = this.tripType
        copy.locationMode = this.locationMode
        if (coupon != null) {
            copy.coupon = coupon!!.clone()
        }
        if (anchorLocation != null) {
            copy.anchorLocation = anchorLocation!!.clone()
        }
        copy.routeSummary = this.routeSummary
        copy.inactiveTrip = this.inactiveTrip
        val clonedLocations = TripStateHelper.cloneLocations(
            passengerLocations
        )
        copy.passengerLocations = clonedLocations?.toMutableMap()
        val clonedStops = TripStateHelper
            .filterNonNullRiders(
                this.stops
            )
        copy.stops = clonedStops?.toMutableList()
        copy.userEdited = userEdited
        copy.month = month
        copy.day = day
        copy.year = year
        copy.hour = hour
        copy.minute = minute
        copy.anchorMode = anchorMode
        copy.timeZoneId = this.timeZoneId
        copy.templateAttributes = this.templateAttributes
        copy.notes = CopyUtils.copyList(this.notes)
        copy.confirmed = confirmed
        return copy
    }

    /**
     * Starts from the current instant, moves it into timeZoneId when one is set, then replaces the
     * date and the hour and minute with the draft's fields. Joda's withDate throws
     * IllegalFieldValueException for an impossible date such as month 2, day 30.
     */
    fun getDateTime(): DateTime {
        var dateTime = DateTime()
        val zoneId = timeZoneId
        if (zoneId != null) {
            dateTime = DateTimeUtils.withZone(
                dateTime, zoneId
            )
        }
        val withDate = dateTime.withDate(year, month, day)
        return DateTimeUtils.withTime(
            withDate,
            hour,
            minute
        )
    }

    /**
     * Serializes the stored inactive trip and parses it back with Gson, so each call gives a
     * separate Trip that can be changed without touching the draft; null when there is no inactive
     * trip or it yields no JSON.
     */
    val parsedInactiveTrip: Trip?
        get() {
            val inactiveTrip = this.inactiveTrip
            if (inactiveTrip != null) {
                val json = inactiveTrip.toJson()
                if (json != null) {
                    return GsonExtras.getGson().fromJson(json, Trip::class.java)
                }
            }
            return null
        }

    /**
     * Takes each distinct location some passenger is mapped to, by way of the inverted map's keys,
     * and keeps those whose manuallyUpdatedInstructions flag is set; a flagged anchor is appended
     * last. Returns an empty list, never null.
     */
    val manualLocations: MutableList<WaypointLocation>
        get() {
            val manualMap = CopyUtils.invertMap(
                passengerLocations
            )
            val locations = ArrayList<WaypointLocation>()
            if (manualMap != null) {
                for (location in manualMap.keys) {
                    if (location != null && location.manuallyUpdatedInstructions) {
                        locations.add(location)
                    }
                }
            }
            val anchor = this.anchorLocation
            if (anchor != null && anchor.manuallyUpdatedInstructions) {
                locations.add(anchor)
            }
            return locations
        }

    /**
     * A new list, so callers can change it without altering the draft's notes.
     */
    val notesCopy: MutableList<String>?
        get() {
            if (notes == null) {
                return null
            }
            val copy = ArrayList<String>(notes!!.size)
            copy.addAll(notes!!)
            return copy
        }

    /**
     * Lists each location once, in map order, using equals to drop repeats: riders A and B at L1
     * and C at L2 give [L1, L2]. An empty map gives null rather than an empty list.
     */
    val passengerLocationList: MutableList<WaypointLocation>?
        get() {
            if (passengerLocations != null && passengerLocations!!.isEmpty()) {
                return null
            }
            val locations = ArrayList<WaypointLocation>(
                passengerLocations?.size.intOrZero()
            )
            if (passengerLocations != null) {
                for (value in passengerLocations!!.values) {
                    if (!locations.contains(value)) {
                        locations.add(value)
                    }
                }
            }
            return locations
        }

    /**
     * Size of the stop list, or 0 when there is none.
     */
    val functionalStopCount: Int
        get() = this.stops?.size.intOrZero()

    /**
     * Shallow copy: the map is new, but its passengers and locations are the draft's own objects.
     */
    fun getPassengerLocationsCopy(): MutableMap<Passenger, WaypointLocation> {
        val copy: MutableMap<Passenger, WaypointLocation> = ArrayMap()
        if (passengerLocations != null) {
            copy.putAll(passengerLocations!!)
        }
        return copy
    }

    /**
     * Returns a new Trip parsed from the stored one's JSON; with no trip set, Gson writes "null"
     * and parsing it yields null.
     */
    fun cloneTrip(): Trip? {
        val json: String? = GsonExtras.getGson().toJson(trip)
        return GsonExtras.getGson().fromJson(json, Trip::class.java)
    }

    /**
     * Same deduplication as passengerLocationList plus the anchor, with capacity for that one
     * extra entry. Returns null only when there is no anchor and the map is empty. Example: A and
     * B at L1, C at L2 and anchor H give [H, L1, L2] in a pick-up mode and [L1, L2, H] otherwise.
     */
    val locations: MutableList<WaypointLocation>?
        get() {
            if (anchorLocation == null && passengerLocations != null && passengerLocations!!.isEmpty()) {
                return null
            }
            val locations = ArrayList<WaypointLocation>(
                passengerLocations?.size.intOrZero() + 1
            )
            if (passengerLocations != null) {
                for (value in passengerLocations!!.values) {
                    if (!locations.contains(value)) {
                        locations.add(value)
                    }
                }
            }
            val anchor = anchorLocation
            if (anchor != null) {
                // The anchor leads the list when the trip is timed by its pick-up.
                if (isSamePickup()) {
                    locations.add(0, anchor)
                } else {
                    locations.add(anchor)
                }
            }
            return locations
        }

    /**
     * Built from TripStateHelper's clone of the map, inverted so each location key lists its
     * riders.
     */
    fun getLocationPassengers(): Map<WaypointLocation, List<Passenger>>? {
        return CopyUtils.invertMap(TripStateHelper.cloneLocations(passengerLocations))
    }

    /**
     * Empties notes in place, then cascades into clearSelections and through it into
     * clearRouteState.
     */
    fun clearNotes() {
        if (notes != null) {
            notes!!.clear()
        }
        clearSelections()
    }

    /**
     * Restores SAME_PICKUP_DROPOFF only when the user didn't pick a mode, then runs the whole
     * clearLocations cascade.
     */
    fun resetLocationMode() {
        if (!userEdited) {
            locationMode = LocationMode.SAME_PICKUP_DROPOFF
        }
        clearLocations()
    }

    /**
     * Drops the anchor and every rider location, then notes, selections and route state through
     * clearNotes.
     */
    fun clearLocations() {
        anchorLocation = null
        if (passengerLocations != null) {
            passengerLocations!!.clear()
        }
        clearNotes()
    }

    /** The draft's anchor mode, which the flow reads as its recurring type. */
    fun recurringType() = anchorMode

    /** After a change of riders the ride type (unless the user set it) and every location are asked again. */
    fun clearAfterRidersChange() = resetLocationMode()

    /** After a change of ride type every location is asked again. */
    fun clearAfterModeChange() = clearLocations()

    /** After a change of locations the riders' order and the quote are asked again. */
    fun clearAfterLocationChange() = clearNotes()

    /** A new date or time needs a new quote. */
    fun clearAfterDateChange() = clearRouteState()

    /**
     * A new time, like a new date, drops route summary, coupon and inactive trip.
     */
    fun clearAfterTimeChange() = clearRouteState()

    /**
     * Clears both selection lists, then the route state.
     */
    fun clearSelections() {
        selectedIds = null
        selectedCounts = null
        clearRouteState()
    }

    /**
     * End of the clear cascade: drops quote data only, leaving locations, notes and selections
     * alone.
     */
    fun clearRouteState() {
        routeSummary = null
        coupon = null
        inactiveTrip = null
    }

    /**
     * Each read makes a new reader bound to this same draft, so it sees later changes rather than
     * a snapshot.
     */
    val asReader: TripDraftReader
        get() = TripDraftReader().withState(this)

    fun setAnchorLocation(location: WaypointLocation?) {
        anchorLocation = location
    }

    fun setLocationMode(mode: LocationMode?) {
        this.locationMode = mode
    }

    fun setCoupon(coupon: Coupon?) {
        this.coupon = coupon
    }

    fun setInactiveTrip(trip: Trip?) {
        inactiveTrip = trip
    }

    /**
     * Stores a copy of the list; null removes the notes entirely.
     */
    fun setNotes(myNotes: List<String>?) {
        notes = if (myNotes == null) null else myNotes.toMutableList()
    }

    /**
     * Ignores a null passenger or location and does nothing if the map is missing; a passenger
     * already present is moved to the new location.
     */
    fun putPassengerLocation(passenger: Passenger?, location: WaypointLocation?) {
        if (location != null && passenger != null) {
            if (passengerLocations != null) {
                passengerLocations!!.put(passenger, location)
            }
        }
    }

    fun setTemplateAttributes(templateAttributes: TripTemplateAttributes?) {
        this.templateAttributes = templateAttributes
    }

    /**
     * Stores a copy of the list, so later edits by the caller aren't seen.
     */
    fun setStops(myStops: List<RiderContainer>?) {
        stops = if (myStops == null) null else myStops.toMutableList()
    }

    fun setConfirmed(confirmed: Boolean) {
        this.confirmed = confirmed
    }

    fun setTimeZoneId(timeZoneId: String?) {
        this.timeZoneId = timeZoneId
    }

    fun setTrip(trip: Trip?) {
        this.trip = trip
    }

    val isConfirmed: Boolean
        get() = this.confirmed

    /**
     * Returns a new WaypointLocation built from the stored anchor, unlike getPassengerLocation,
     * which returns the map's own object.
     */
    fun getAnchorLocation(): WaypointLocation? {
        return if (anchorLocation == null) null else WaypointLocation(
            anchorLocation!!
        )
    }

    fun getCoupon(): Coupon? {
        return coupon
    }

    /**
     * A new list of the same passenger objects, or null when none were ever set.
     */
    fun getPassengers(): MutableList<Passenger>? {
        return if (currentOrgPassengers == null) null else currentOrgPassengers!!.toMutableList()
    }

    fun getPassengerLocation(passenger: Passenger?): WaypointLocation? {
        return if (passengerLocations == null) null else passengerLocations!!.get(passenger)
    }

    fun getTemplateAttributes(): TripTemplateAttributes? {
        return templateAttributes
    }

    fun getStops(): MutableList<RiderContainer>? {
        return if (stops == null) null else stops!!.toMutableList()
    }

    /**
     * Pick-up timing for SAME_PICKUP and SAME_PICKUP_DROPOFF, drop-off timing for every other mode
     * and for null.
     */
    fun getTimeAnchor(): TimeAnchor {
        return if (isSamePickup()) TimeAnchor.PICK_UP else TimeAnchor.DROP_OFF
    }

    fun getTimeZoneId(): String? {
        return timeZoneId
    }

    /**
     * Compares by identity against the two pick-up modes; null gives false.
     */
    fun isSamePickup(): Boolean {
        return locationMode === LocationMode.SAME_PICKUP || locationMode === LocationMode.SAME_PICKUP_DROPOFF
    }
}
