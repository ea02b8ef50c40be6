/*
 * Forwards TripWriter edits to one TripDraft bound through withState, calling the draft's matching
 * setter. With no draft bound every call is dropped silently. The setters only store values: none
 * runs the draft's clearAfter methods, so notes, selections and quote data stay until those are
 * called on the draft.
 */
package app.trip.draft

import mode.LocationMode
import riders.RiderContainer
import session.TripWriter
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.data.WaypointLocation

class TripDraftWriter : TripWriter {
    private var state: TripDraft? = null

    override fun setDate(month: Int, day: Int, year: Int) {
        if (state != null) {
            state!!.setDate(month, day, year)
        }
    }

    override fun setTime(hour: Int, minute: Int) {
        if (state != null) {
            state!!.setTime(hour, minute)
        }
    }

    /**
     * Not part of TripWriter, like setConfirmed, so only callers holding this class can use it.
     */
    fun addPassenger(passenger: Passenger?) {
        if (state != null) {
            state!!.addPassenger(passenger)
        }
    }

    override fun putPassengerLocation(passenger: Passenger?, location: WaypointLocation?) {
        if (state != null) {
            state!!.putPassengerLocation(passenger, location)
        }
    }

    /**
     * Does nothing when the draft has no stops yet or the location is null.
     */
    override fun setLocationForAllStops(location: WaypointLocation?) {
        if (state != null) {
            state!!.setLocationForAllStops(location)
        }
    }

    /**
     * The draft stores its own copy of the list, so later edits to the argument aren't seen.
     */
    override fun setNotes(myNotes: List<String>?) {
        if (state != null) {
            state!!.setNotes(myNotes)
        }
    }

    override fun setTemplateAttributes(attributes: TripTemplateAttributes?) {
        if (state != null) {
            state!!.setTemplateAttributes(attributes)
        }
    }

    override fun setStops(myStops: List<RiderContainer>?) {
        if (state != null) {
            state!!.setStops(myStops)
        }
    }

    override fun setAnchorLocation(location: WaypointLocation?) {
        if (state != null) {
            state!!.setAnchorLocation(location)
        }
    }

    override fun setTimeZoneId(timeZoneId: String?) {
        if (state != null) {
            state!!.setTimeZoneId(timeZoneId)
        }
    }

    override fun setLocationMode(locationMode: LocationMode?) {
        if (state != null) {
            state!!.setLocationMode(locationMode)
        }
    }

    fun setConfirmed(confirmed: Boolean) {
        if (state != null) {
            state!!.setConfirmed(confirmed)
        }
    }

    /**
     * Binds the draft all later calls edit and returns this for chaining; null turns every setter
     * into a no-op.
     */
    fun withState(state: TripDraft?): TripDraftWriter {
        this.state = state
        return this
    }
}
