package elnovia

import app.extensions.hasGuardianOrNoPassengers

import app.extensions.isMonitoringOrGuardian

import android.content.Context
import app.core.TripSummaryFormatter
import app.extensions.intOrZero
import app.extensions.longOrZero
import app.extensions.shortName
import app.location2.AddressUtils
import app.location2.BookingDates
import app.location2.SpanUtils
import app.location2.TripWaypoints
import storage.Preferences
import app.providers.ResourceProvider
import app.tracking.RouteState
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.tracking.rideStatus.RideStatus
import text.PartOfSpeech
import app.map.capitalize
import app.map.nullIfZero
import us.cylevik.client.data.Location
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.data.Waypoint
import app.map.toLowerCaseUs

/**
 * Builds the [RideStatus] display object from raw trip data.
 *
 * @property res String resource lookup for localized messages.
 * @property prefs User preferences for determining lead organizer status.
 * @property context Context for [TripSummaryFormatter] calls.
 */
class RideStatusBuilder(
    private val res: ResourceProvider,
    private val prefs: Preferences,
    private val context: Context
) {

    private fun buildRouteState(trip: Trip, nextWaypoint: Waypoint?): RouteState {
        val waypoints = trip.waypoints
        // A missing waypoint list gives a count of 0.
        val waypointCount = waypoints?.size.intOrZero()
        // If the next waypoint is null or not in the list, the index is 0, the same as for the
        // first waypoint.
        val waypointIndex = (waypoints?.indexOfFirst { it.id == nextWaypoint?.id }?.takeIf { it != -1 }).intOrZero()

        // Falls back to the trip's passengers when the waypoint has none
        nextWaypoint?.apply {
            val waypointPassengers = this.passengers
            // This mutates the passed waypoint, so later reads of its passengers see the
            // trip-level fallback list.
            passengers = if (waypointPassengers.isNullOrEmpty()) {
                TripWaypoints.passengersOnTrip(trip)
            } else {
                this.passengers
            }
        }

        // A missing time anchor defaults to PICK_UP.
        return RouteState(
            waypoint = nextWaypoint,
            waypointCount = waypointCount,
            waypointIndex = waypointIndex,
            timeAnchor = trip.timeAnchor ?: TimeAnchor.PICK_UP
        )
    }

    private fun formatWaypointText(targetWaypoint: Waypoint?, trip: Trip, form: PartOfSpeech): String {
        val routeState = buildRouteState(trip, targetWaypoint)
        return TripSummaryFormatter.verbLabel(
            index = routeState.waypointIndex,
            waypointCount = routeState.waypointCount,
            rideAnchorType = routeState.timeAnchor,
            partOfSpeech = form,
            context = context
        )
    }

    private fun needsRating(trip: Trip): Boolean {
        // A rating is needed only when the organizer hasn't rated yet and the current user is the
        // lead organizer. A missing user id is checked as 0.
        return trip.ratedByOrganizerAt == null &&
                TripWaypoints.isLeadOrganizer(prefs.organizerId.intOrZero(), trip)
    }

    /**
     * Builds a human-readable location description from a [Location] object.
     *
     * Prefers the location name, falls back to the first segment of the address,
     * and finally to a generic "the location" string.
     *
     * @param location The location to describe, or null for an empty result.
     * @return Human-readable location description, or empty string if [location] is null.
     */
    fun describeLocation(location: Location?): String {
        if (location == null) return ""

        // A home location is shown as the localized home word, never its address.
        if (location.isUsersHome) {
            return res.getString(R.string.location_home).toLowerCaseUs()
        }

        // A name is wrapped in double quotes. Otherwise the address text before the first comma is
        // used.
        val locationText: String?
        locationText = if (location.name != null) {
            "\"${location.name}\""
        } else {
            AddressUtils.beforeComma(location.address)
        }
        // Used when there is no name and the address gives no segment.
        return locationText ?: res.getString(R.string.the_location).toLowerCaseUs()
    }

    /**
     * Builds a [RideStatus] display object from the current trip state.
     *
     * @param dataModel The current trip state from the API.
     * @return A [RideStatus] object with the appropriate message, status type, and optional
     *         estimated arrival time.
     */
    fun buildRideStatus(dataModel: Trip): RideStatus {
        // A missing state is treated as in progress, so no driver photo is shown.
        val tripState = dataModel.state ?: TripState.IN_PROGRESS

        // The driver photo is only included for completed trips.
        val profileUrl = if (tripState == TripState.COMPLETE) {
            dataModel.driver?.profilePhotoUrls?.getSmallestAvailable()
        } else {
            null
        }

        return RideStatus(
            driverProfileUrl = profileUrl,
            rideStatusMessage = buildDriverMessage(dataModel),
            timestamp = buildEstimatedArrivalText(dataModel),
            type = getRideStatusType(dataModel)
        )
    }

    /**
     * Returns the [RideStatus.RideStatusType] based on the current trip state.
     *
     * Maps trip states to UI display types. When complete, checks whether the lead organizer
     * already rated to show rating vs. non-rating variants.
     *
     * @param trip The current trip object.
     * @return The appropriate [RideStatus.RideStatusType] for display.
     */
    fun getRideStatusType(trip: Trip): RideStatus.RideStatusType {
        // Every state other than COMPLETE, including WAITING and CHECKED_IN, is shown as in
        // progress.
        return when (trip.state ?: TripState.IN_PROGRESS) {
            TripState.COMPLETE -> {
                if (needsRating(trip)) {
                    RideStatus.RideStatusType.RIDE_COMPLETED
                } else {
                    RideStatus.RideStatusType.RIDE_COMPLETED_NO_RATING
                }
            }
            else -> RideStatus.RideStatusType.RIDE_IN_PROGRESS
        }
    }

    fun getPassengerNamesText(trip: Trip, targetWaypoint: Waypoint?): String {
        val waypointPassengers = targetWaypoint?.passengers
        // Same fallback as buildRouteState: the trip's passengers are used when the waypoint has
        // none.
        val passengers = if (waypointPassengers.isNullOrEmpty()) {
            TripWaypoints.passengersOnTrip(trip)
        } else {
            targetWaypoint?.passengers
        }
        // Only passengers with a monitoring or guardian organizer role are named.
        val riderPassengers =
            passengers?.filter { it.organizerRole.isMonitoringOrGuardian() }

        val riderNames = riderPassengers
            ?.mapNotNull { it.firstName }
            ?.toMutableList()

        // Everyone not named counts as other, including riders without a first name. For example,
        // 4 passengers with 1 named appends the plural for 3. A difference of zero gives null, so
        // nothing is appended.
        val remainingPassengersCount =
            (passengers?.size.intOrZero()
                        - riderNames?.size.intOrZero()
            ).nullIfZero()
        val otherPassengers =
            remainingPassengersCount?.let { res.getQuantityString(R.plurals.other_rider_count, it) }
        if (otherPassengers != null) riderNames?.add(otherPassengers)

        // Names are joined with commas and the localized "and".
        return SpanUtils.joinWithConjunction(
            riderNames,
            ",",
            res.getString(R.string.and),
            false
        )
    }

    /**
     * Builds the driver status message for display on the tracking screen.
     *
     * Produces different messages depending on waypoint state:
     * - When the waypoint passes the waypoint check: an on-the-way or waiting message
     *   with driver name, action, rider names and location.
     * - Otherwise: a message with the driver name, current action and rider count.
     *
     * @param trip The current trip object.
     * @return Human-readable driver status message.
     */
    fun buildDriverMessage(trip: Trip): String {
        // Uses the first unstarted waypoint, else the last stop. Building the route
        // state first fills in the waypoint's passengers before the names are read.
        val routeState = buildRouteState(trip, TripWaypoints.firstUnstartedWaypoint(trip) ?: trip.waypoints?.lastOrNull())
        val nextWaypoint = routeState.waypoint
        val riderNames = getPassengerNamesText(trip, nextWaypoint)

        val driverFirstName = trip.driver?.shortName()
            ?: res.getString(R.string.driver_name).toLowerCaseUs()
        val actionText = formatWaypointText(nextWaypoint, trip, PartOfSpeech.VERB)
        val waypointText = describeLocation(nextWaypoint?.location)

        // Riders are named only when the waypoint passes hasGuardianOrNoPassengers. No actual
        // arrival means the on-the-way message; otherwise it is the waiting message.
        val includeRiders = nextWaypoint != null
                && nextWaypoint.hasGuardianOrNoPassengers()

        return if (includeRiders) {
            if (nextWaypoint.actualArrivesAt == null) {
                res.getString(
                    R.string.ride_status_message_on_way,
                    driverFirstName,
                    actionText,
                    riderNames,
                    waypointText
                )
            } else {
                res.getString(
                    R.string.ride_message_driver_waiting_generic,
                    driverFirstName,
                    actionText,
                    riderNames,
                    waypointText
                )
            }
        } else {

            // Uses the present continuous form. The count comes from the waypoint's passengers,
            // which by now may hold the trip fallback list.
            val currentActionText = formatWaypointText(nextWaypoint, trip, PartOfSpeech.VERB_PRESENT_CONTINUOUS)

            res.getString(
                R.string.ride_message_unassociated_riders,
                driverFirstName,
                currentActionText,
                res.getQuantityString(
                    R.plurals.other_rider_count,
                    nextWaypoint?.passengers?.size.intOrZero()
                )
            )
        }
    }

    /**
     * Builds the estimated arrival text for the tracking screen.
     *
     * Returns appropriate text based on trip state:
     * - Null while the trip is waiting or checked in, or when the waypoint check fails
     * - The actual arrival time for completed trips
     * - Time estimate with action text otherwise
     *
     * @param trip The current trip object.
     * @return The estimated arrival text to display, or null if not applicable.
     */
    fun buildEstimatedArrivalText(
        trip: Trip
    ): String? {
        // Same waypoint choice as buildDriverMessage. The passenger fallback is applied only
        // later, in formatWaypointText, after the check below.
        val nextWaypoint = TripWaypoints.firstUnstartedWaypoint(trip) ?: trip.waypoints?.lastOrNull()
        val timeZoneName = trip.timeZoneName
        val tripState = trip.state ?: TripState.IN_PROGRESS

        return when {
            // Checked first, so waiting and checked-in trips never show a time even if the
            // waypoint check passes.
            tripState == TripState.WAITING || tripState == TripState.CHECKED_IN -> {
                null
            }

            nextWaypoint != null
                    && nextWaypoint.hasGuardianOrNoPassengers() -> {
                when (tripState) {
                    TripState.COMPLETE -> {
                        // A completed trip shows the actual arrival time with no label.
                        BookingDates.formatTime(nextWaypoint.actualArrivesAt, timeZoneName)
                    }

                    else -> {
                        val timeLabel = formatWaypointText(nextWaypoint, trip, PartOfSpeech.NOUN)
                        val estLabel = res.getString(R.string.est_period).capitalize()

                        // Whichever time is chosen, a null result makes the whole text null.
                        val time = if (nextWaypoint.actualArrivesAt == null) {
                            val estimatedArrivesAt = nextWaypoint.estimatedArrivesAt
                            // An estimate earlier than the planned start is replaced by the
                            // planned start, and missing values count as 0. For example, a null
                            // estimate with a planned start set shows the planned start.
                            if (estimatedArrivesAt?.millis.longOrZero() < trip.getPlannedStartsAt()?.millis.longOrZero()) {
                                trip.getPlannedStartsAt()
                            } else {
                                estimatedArrivesAt
                            }
                        } else {
                            // After arrival, the estimated time is still the one shown.
                            nextWaypoint.estimatedArrivesAt
                        } ?: return null


                        estLabel + " " + timeLabel + " " + BookingDates.formatTime(
                            time,
                            timeZoneName
                        )
                    }
                }
            }

            else -> {
                // Show nothing
                null
            }
        }
    }
}
