/*
 * Setters that mirror BookingSession's read side; every argument except the date and time parts
 * may be null.
 */
package session

import mode.LocationMode
import riders.RiderContainer
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.data.WaypointLocation

/** Write side of the ride being booked. */
interface TripWriter {
    /**
     * The argument order is month, day, year.
     */
    fun setDate(month: Int, day: Int, year: Int)
    fun setTime(hour: Int, minute: Int)
    fun putPassengerLocation(passenger: Passenger?, location: WaypointLocation?)
    /**
     * Applies one location to every stop, where putPassengerLocation sets one rider's location.
     */
    fun setLocationForAllStops(location: WaypointLocation?)
    fun setNotes(myNotes: List<String>?)
    fun setTemplateAttributes(attributes: TripTemplateAttributes?)
    fun setStops(myStops: List<RiderContainer>?)
    fun setAnchorLocation(location: WaypointLocation?)
    fun setTimeZoneId(timeZoneId: String?)
    fun setLocationMode(locationMode: LocationMode?)
}
