/*
 * Gives a read-only BookingSession view of one TripDraft bound through withState. Every getter
 * forwards to the draft at call time, so values follow later edits to it. With no draft bound,
 * object getters return null, flags return false and numbers pass null through intOrZero. Lists
 * and maps come from the draft's copying accessors, so changing them doesn't alter the draft,
 * though the elements inside can be the draft's own objects.
 */
package app.trip.draft

import app.extensions.intOrZero
import mode.LocationMode
import org.joda.time.DateTime
import riders.RiderContainer
import session.BookingSession
import us.cylevik.client.data.Coupon
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.SettingsTripType
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.data.WaypointLocation

class TripDraftReader : BookingSession {
    private var state: TripDraft? = null

    /**
     * Can throw when the draft holds an impossible date, since getDateTime builds it through
     * Joda's withDate.
     */
    override val dateTime: DateTime?
        get() {
            return if (state == null) null else state!!.getDateTime()
        }

    override val hour: Int
        get() {
            return (if (state == null) null else state!!.hour).intOrZero()
        }

    override val locationMode: LocationMode?
        get() {
            return if (state == null) null else state!!.locationMode
        }

    override val isUserEdited: Boolean
        get() {
            return state != null && state!!.userEdited
        }

    override val minute: Int
        get() {
            return (if (state == null) null else state!!.minute).intOrZero()
        }

    override val tripType: SettingsTripType?
        get() {
            return if (state == null) null else state!!.tripType
        }

    override val timeZoneId: String?
        get() {
            return if (state == null) null else state!!.getTimeZoneId()
        }

    override val day: Int
        get() {
            return (if (state == null) null else state!!.day).intOrZero()
        }

    override val isSamePickup: Boolean
        get() {
            return if (state == null) false else state!!.isSamePickup()
        }

    override val year: Int
        get() {
            return (if (state == null) null else state!!.year).intOrZero()
        }

    override val templateAttributes: TripTemplateAttributes?
        get() {
            return if (state == null) null else state!!.getTemplateAttributes()
        }

    override val month: Int
        get() {
            return (if (state == null) null else state!!.month).intOrZero()
        }

    override val isConfirmed: Boolean
        get() {
            return if (state == null) false else state!!.isConfirmed
        }

    override val isRecurring: Boolean
        get() {
            return state != null && state!!.recurring
        }

    /**
     * Size of the draft's stop list, with the same null fallback as the other numbers.
     */
    override val stopCount: Int
        get() {
            return (if (state == null) null else state!!.functionalStopCount).intOrZero()
        }

    override val notes: MutableList<String>?
        get() {
            return if (state == null) null else state!!.notesCopy
        }

    /**
     * Rebuilt on every read, with the anchor placed first or last by the draft's pick-up mode.
     */
    override val locations: MutableList<WaypointLocation>?
        get() {
            return if (state == null) null else state!!.locations
        }

    override val anchorLocation: WaypointLocation?
        get() {
            return if (state == null) null else state!!.getAnchorLocation()
        }

    /**
     * Returns the draft's stored location object, unlike anchorLocation, which is a new instance
     * on each read.
     */
    override fun getPassengerLocation(passenger: Passenger?): WaypointLocation? {
        return if (state == null) null else state!!.getPassengerLocation(passenger)
    }

    override val passengerLocations: MutableMap<Passenger, WaypointLocation>?
        get() {
            return if (state == null) null else state!!.getPassengerLocationsCopy()
        }

    override val passengers: MutableList<Passenger>?
        get() {
            return if (state == null) null else state!!.getPassengers()
        }

    override val stops: MutableList<RiderContainer>?
        get() {
            return if (state == null) null else state!!.getStops()
        }

    override val coupon: Coupon?
        get() {
            return if (state == null) null else state!!.getCoupon()
        }

    /**
     * Each read parses a new Trip from JSON, so repeated reads never return the same object.
     */
    override val parsedInactiveTrip: Trip?
        get() {
            return if (state == null) null else state!!.parsedInactiveTrip
        }

    override fun cloneTrip(): Trip? {
        return if (state == null) null else state!!.cloneTrip()
    }

    /**
     * Rebinds the reader and returns it; null makes every getter fall back to its empty value.
     */
    fun withState(state: TripDraft?): TripDraftReader {
        this.state = state
        return this
    }
}
