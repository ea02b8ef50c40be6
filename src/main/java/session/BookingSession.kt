/*
 * Exposes the booking state as read-only properties but hands out mutable collections, so readers
 * can change notes, locations, riders and stops in place. TripWriter sets the same data. cloneTrip
 * may return null.
 */
package session

import mode.LocationMode
import org.joda.time.DateTime
import riders.RiderContainer
import us.cylevik.client.data.Coupon
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.SettingsTripType
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.data.WaypointLocation

/** Read side of the ride being booked: date and time, riders, their locations and the quote trip. */
interface BookingSession {
    val dateTime: DateTime?
    val hour: Int
    val minute: Int
    val day: Int
    val month: Int
    val year: Int
    val locationMode: LocationMode?
    val isUserEdited: Boolean
    val tripType: SettingsTripType?
    val timeZoneId: String?
    val isSamePickup: Boolean
    val templateAttributes: TripTemplateAttributes?
    val isConfirmed: Boolean
    val isRecurring: Boolean
    val stopCount: Int
    val notes: MutableList<String>?
    val locations: MutableList<WaypointLocation>?
    val anchorLocation: WaypointLocation?
    val passengerLocations: MutableMap<Passenger, WaypointLocation>?
    val passengers: MutableList<Passenger>?
    val stops: MutableList<RiderContainer>?
    val coupon: Coupon?
    val parsedInactiveTrip: Trip?
    fun getPassengerLocation(passenger: Passenger?): WaypointLocation?
    fun cloneTrip(): Trip?
}
