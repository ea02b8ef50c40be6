package elnovia

import app.extensions.hasGuardianOrNoPassengers

import app.extensions.doubleOrZero
import app.location2.TripWaypoints
import app.providers.ResourceProvider
import com.google.android.gms.maps.model.LatLng
import com.teltanix.hsd_android_v2.R
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.common.map.MapOverview
import us.cylevik.common.map.MapOverviewHelper
import us.cylevik.common.map.OverviewModel
import us.cylevik.common.map.PinStyle
import app.map.toLatLng

/**
 * Responsible for transforming raw Trip model data into UI-friendly structures.
 *
 * @property res ResourceProvider for fetching localized strings.
 */
class TripMapper(private val res: ResourceProvider) {

    /**
     * Determines the banner text based on trip state and user role.
     * @param trip The current trip data model.
     * @return The formatted title string.
     */
    fun getBannerText(trip: Trip): String {
        val tripState = trip.state ?: TripState.IN_PROGRESS

        // Any other state leaves the base empty, so an emergency contact sees only " - " followed
        // by the monitoring title.
        return when (tripState) {
            TripState.IN_PROGRESS,
            TripState.WAITING -> res.getString(R.string.ride_in_progress_banner)
            TripState.COMPLETE -> res.getString(R.string.ride_in_progress_complete_banner)
            else -> ""
        }.let { baseTitle ->
            if (trip.userIsEmergencyContact == true) {
                "$baseTitle - ${res.getString(R.string.monitoring_ride_title)}"
            } else {
                baseTitle
            }
        }
    }

    /**
     * Constructs the overview data required for the map component.
     * Determines pin style and extracts waypoint coordinates for the active destination.
     * @param trip The current trip data model.
     * @return A populated MapOverview instance, or null if the waypoint or location is missing.
     */
    fun buildMapOverview(trip: Trip): MapOverview? {
        // Returns null without an unstarted waypoint, a location or coordinates. There is no
        // fallback to p_2.w0 here, unlike in RideStatusBuilder.
        val waypoint = TripWaypoints.firstUnstartedWaypoint(trip) ?: return null
        val location = waypoint.location ?: return null
        val latLng = location.toLatLng() ?: return null

        // When the check fails, the pin is hidden but the overview is still built.
        val pinStyle = if (waypoint.hasGuardianOrNoPassengers()) {
            PinStyle.Normal
        } else {
            PinStyle.Invisible
        }

        // A single point, with no polyline and no pin titles.
        val model = OverviewModel(
            orderedLatLng = listOf(latLng),
            overviewPolyline = null,
            orderedPinTitles = null,
            styleGlobal = pinStyle
        )
        return MapOverviewHelper.buildMapOverview(model)
    }

    /**
     * Extracts the geographic coordinates for the current active waypoint.
     * @param trip The current trip data model.
     * @return LatLng of the target destination, or null if unavailable.
     */
    fun getWaypointLatLng(trip: Trip): LatLng? {
        val waypointLocation = TripWaypoints.firstUnstartedWaypoint(trip)?.location
        // A missing lat or lng becomes 0.0, so this may return a point where buildMapOverview
        // returns null.
        return if (waypointLocation != null) {
            LatLng(
                waypointLocation.lat.doubleOrZero(),
                waypointLocation.lng.doubleOrZero()
            )
        } else {
            null
        }
    }
}
