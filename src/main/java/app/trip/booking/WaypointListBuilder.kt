/*
 * Turns a trip's ordered waypoints into TripItem rows for display. buildTripItems needs a trip
 * with waypoints; it gets the ordered waypoints and passengers from TripWaypoints and hands them
 * to buildWaypointItems. That method formats a time label, location and riders label for each
 * waypoint and passes them to createItem. createItem drops rows that lack any of these, hides the
 * address unless some rider has a monitoring or guardian role, and shows either one rider's photo
 * or a rider count.
 */
package app.trip.booking

import android.content.Context
import app.address.picker.TripItem
import app.booking.PromoCodeListener
import app.core.TripSummaryFormatter
import app.extensions.isMonitoringOrGuardian
import app.location2.TripWaypoints
import app.location2.WaypointLocations
import app.map.genderPlaceholder
import com.teltanix.hsd_android_v2.R
import org.joda.time.DateTime
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.data.Waypoint

object WaypointListBuilder {
    /**
     * Builds a two-line header from the template: the count, then the plural word chosen for that
     * count, with two style resources passed alongside.
     */
    private fun ridersHeader(count: Int, stringAccessor: PromoCodeListener): CharSequence {
        return stringAccessor.formatWithStyles(
            "%1\n%2",
            arrayOf(count.toString(), stringAccessor.pluralString(R.plurals.ridersWithoutCount, count)),
            intArrayOf(R.style.Body_SM_White_CentraBold, R.style.Body_XSM_White)
        )
    }

    fun buildWaypointItems(
        trip: Trip?,
        allPassengers: List<Passenger>?,
        orderedWaypoints: List<Waypoint>?,
        useTimeRange: Boolean,
        isPickup: Boolean,
        stringAccessor: PromoCodeListener,
        context: Context
    ): List<TripItem>? {
        // Returns null rather than an empty list when there are no waypoints or no passenger list.
        if (orderedWaypoints.isNullOrEmpty()) return null
        if (allPassengers == null) return null
        val result: MutableList<TripItem> = ArrayList(orderedWaypoints.size)
        // The index i runs in step with the iterator and is advanced even when a row is skipped.
        // This keeps it equal to the waypoint's position for getWaypointTime and ridersLabel.
        var i = 0
        val isComplete = trip?.state == TripState.COMPLETE
        val defaultTime: String = if (isComplete) "" else stringAccessor.noTimeLabel()
        val iterator = orderedWaypoints.iterator()
        while (iterator.hasNext()) {
            val waypoint = iterator.next()
            val anchor = waypoint.isAnchor
            // Completed trips show the actual times instead of the scheduled ones
            val time = if (isComplete) getWaypointTime(i, orderedWaypoints, trip) else waypoint.arriveByMin
            val dateTimeLabel: String?
            dateTimeLabel = if (useTimeRange && !isComplete) {
                TripStateHelper.formatTimeRange(
                    waypoint.arriveByMin,
                    waypoint.arriveByMax,
                    anchor,
                    trip?.timeZoneName,
                    defaultTime
                )
            } else {
                TripStateHelper.formatDateTimeLabel(
                    time,
                    anchor,
                    trip?.timeZoneName,
                    defaultTime
                )
            }
            val tripTime = dateTimeLabel?.trim()

            val locationName = WaypointLocations.describeLocation(
                waypoint,
                true
            )
            // An anchor waypoint lists every passenger on the trip; any other waypoint lists only
            // its own.
            val passengers =
                if (anchor) allPassengers else waypoint.passengers

            val tripAnchor = trip?.timeAnchor ?: TimeAnchor.PICK_UP
            val hopsFromHome = TripSummaryFormatter.ridersLabel(
                i,
                passengers,
                tripAnchor,
                orderedWaypoints.size,
                context
            )
            val item = createItem(
                tripTime,
                locationName,
                hopsFromHome,
                passengers,
                stringAccessor
            )
            if (item != null) {
                // Colours a row only when a real time was formatted. For completed trips
                // defaultTime is empty and every string starts with it, so the isComplete check is
                // what colours those rows.
                if (isComplete || (tripTime != null && !tripTime.startsWith(defaultTime))) {
                    item.withTimeColor(R.color.text_primary)
                }
                result.add(item)
            }
            i++
        }
        return result
    }

    fun createItem(
        timeStamp: String?, address: String?, header: CharSequence?,
        riders: List<Passenger>?, stringAccessor: PromoCodeListener
    ): TripItem? {
        var address = address
        if (timeStamp == null || address == null || header == null || riders == null) {
            return null
        }

        // A single rider with a monitoring or guardian role reveals the address for the whole row;
        // an empty rider list hides it.
        val canViewAddress = riders.any { it.organizerRole.isMonitoringOrGuardian() }
        if (!canViewAddress) {
            address = null
        }

        val item = TripItem(header, address, timeStamp)
        // Holds for zero riders too, because all() on an empty list is true; in that case user is
        // null, label is null and rowIndex falls back to -1.
        val shouldShowPhoto = riders.size <= 1 && riders.all {
            it.organizerRole.isMonitoringOrGuardian()
        }
        if (shouldShowPhoto) {
            val user = riders.firstOrNull()
            val photoUrl = user?.profilePhotoUrls?.getSmallestAvailable()
            val row = user?.userGender?.genderPlaceholder()
            item.label = photoUrl
            item.rowIndex = row ?: -1
        } else {
            item.secondaryText = ridersHeader(riders.size, stringAccessor)
        }

        return item
    }

    fun buildTripItems(
        originalTrip: Trip?,
        tripToEdit: Trip?,
        useTimeRange: Boolean,
        isPickup: Boolean,
        editing: Boolean,
        privateCarpool: Boolean,
        currentOrgPassengers: List<Passenger>?,
        stringAccessor: PromoCodeListener,
        context: Context
    ): List<TripItem>? {
        // Returns null when there is no trip or it has no waypoints, before any ordering work.
        val trip = originalTrip ?: return null
        if (trip.waypoints.isNullOrEmpty()) return null
        val waypoints = TripWaypoints.orderedWaypoints(originalTrip)
        val passengers =
            TripWaypoints.passengersOnTrip(originalTrip)
        return buildWaypointItems(
            originalTrip,
            passengers,
            waypoints,
            useTimeRange,
            isPickup,
            stringAccessor,
            context
        )
    }

    fun getWaypointTime(i: Int, waypoints: List<Waypoint>?, trip: Trip?): DateTime? {
        // Index 0 takes billingStartsAt and the last index takes billingEndsAt, so for 4
        // waypoints, positions 1 and 2 use actualDepartsAt. A single waypoint takes the start
        // branch because i == 0 is tested first.
        if (i == 0) {
            return trip?.billingStartsAt
        } else if (waypoints != null && i == waypoints.size - 1) {
            return trip?.billingEndsAt
        } else if (waypoints != null && i < waypoints.size && waypoints[i].actualDepartsAt != null) {
            return waypoints[i].actualDepartsAt
        }
        return null
    }
}
