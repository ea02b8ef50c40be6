/*
 * Builds the card shown when a trip is rated, holding the driver photo, name, vehicle text and a
 * feedback prompt. toDriverCard reads the trip's driver and falls back to an empty string or a
 * fixed label when parts are missing. It then builds the prompt from the first names of riders who
 * pass the role check, the time anchor label, and the trip start date, time and zone. All these
 * strings are resolved through the injected resource provider.
 */
package app.rating

import app.extensions.hasGuardianOrNoPassengers

import app.extensions.isMonitoringOrGuardian

import app.location2.BookingDates
import app.location2.ListJoiner
import app.location2.TripWaypoints
import app.providers.ResourceProvider
import com.teltanix.hsd_android_v2.R
import ratingfeedback.DriverCard
import app.map.capitalize
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.Vehicle

class DriverCardMapper(
    private val res: ResourceProvider
) {

    private fun anchorLabel(apiAnchor: TimeAnchor?): String {
        // A null anchor counts as pick-up, so the label defaults to the pick-up string.
        val anchor = apiAnchor ?: TimeAnchor.PICK_UP
        return when (anchor) {
            TimeAnchor.PICK_UP ->
                res.getString(R.string.pickup)

            TimeAnchor.DROP_OFF ->
                res.getString(R.string.dropoff_noun).lowercase()
        }
    }

    /** Joins the capitalized first names of riders whose organizer role passes the role check. */
    private fun joinedOrganizerFirstNames(allRiders: List<Passenger>): String {
        return ListJoiner.join(
            allRiders
                .filter { it.organizerRole.isMonitoringOrGuardian() }
                .mapNotNull { passenger ->
                    val first = passenger.firstName
                    // Riders with a null first name are dropped, so they leave no empty entry in
                    // the joined list.
                    if (first != null) first.capitalize() else null
                },
            ",",
            res.getString(R.string.and)
        )
    }

    private fun prompt(trip: Trip): String {
        // The waypoint helper must return a passenger list for this trip, because the !! operator
        // throws on null.
        val passengers = TripWaypoints.passengersOnTrip(trip)!!
        val joinedOrganizerNames = joinedOrganizerFirstNames(passengers)
        val anchor = anchorLabel(trip.timeAnchor)
        // One start instant feeds the date, the time and the zone, so all three describe the same
        // moment in the trip's own time zone.
        val plannedOrActualStartTime = trip.getPlannedOrActualStartTime()
        val tripDate = BookingDates
            .formatMonthDayYear(plannedOrActualStartTime, trip.timeZoneName)
        val tripTime = BookingDates.formatTime(plannedOrActualStartTime, trip.timeZoneName)
        val tripTz = BookingDates
            .timeZoneAbbreviation(plannedOrActualStartTime, trip.timeZoneName)
        // Fills the prompt template with names, anchor, date and a single string that joins the
        // time and the zone abbreviation with one space.
        return res.getString(
            R.string.rate_trip_feedback_prompt,
            joinedOrganizerNames,
            anchor,
            tripDate!!,
            "$tripTime $tripTz"
        )
    }

    private fun vehicleLabel(vehicle: Vehicle?): String {
        // With no vehicle, this fixed literal is returned instead of a resource string.
        if (vehicle == null) return "Vehicle"
        return "${vehicle.vehicleMake} ${vehicle.vehicleModel} – ${vehicle.vehicleColor}"
    }

    fun toDriverCard(dataModel: Trip): DriverCard {
        val driver = dataModel.driver
        // Prefers the medium photo and falls back to the smallest available one; if neither
        // exists, the card gets an empty URL.
        val photo = driver?.profilePhotoUrls?.getMedium()
            ?: driver?.profilePhotoUrls?.getSmallestAvailable()
        val name = driver?.displayName ?: ""
        val veh = vehicleLabel(driver?.primaryVehicle)
        val rateTripPromptText = prompt(dataModel)

        return DriverCard(
            driverImageUrl = photo ?: "",
            driverName = name,
            vehicleDescription = veh,
            feedbackPrompt = rateTripPromptText
        )
    }
}
