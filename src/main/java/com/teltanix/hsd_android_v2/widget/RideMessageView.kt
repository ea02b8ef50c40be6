/*
 * Shows a one-line status message about a ride, with a time line and the driver's avatar, and
 * picks the wording from the trip's state. Assigning `trip` stores it and calls one of four
 * `show…State` methods, which read the stored trip back through the property, build text from
 * string resources, and show or hide the time and avatar views. Clicks reach `listener` only while
 * the inner container is visible. The container starts hidden, so the host must call
 * `setViewViewVisible(true)` before the message can be seen or clicked.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.teltanix.hsd_android_v2.R
import helpers.DateFormatter
import helpers.PassengerFormatter
import helpers.TripHelper
import helpers.TypefaceHelper
import helpers.WaypointHelper
import org.joda.time.DateTime
import app.map.hide
import app.map.show
import us.cylevik.client.data.Location
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.data.UserGender
import us.cylevik.client.data.Waypoint
import app.extensions.orZero
class RideMessageView : FrameLayout, View.OnClickListener {
    var trip: Trip? = null
        set(trip) {
            // A null assignment is ignored, so the previous trip and message stay on screen.
            if (trip != null) {
                // Stored before the state methods run, because they read `trip` rather than this
                // parameter.
                field = trip
                val waypoint = TripHelper.currentWaypoint(trip)
                // A completed trip wins over any waypoint. With a current waypoint, a missing
                // actual arrival means on-the-way and a set arrival means waiting. With no current
                // waypoint on an unfinished trip, the arrival state is shown.
                if (trip.state == TripState.COMPLETE) {
                    showCompletedState()
                } else if (waypoint != null) {
                    // Driver isn't here, so show "Driver is on the way..."
                    if (waypoint.actualArrivesAt == null) {
                        showOnTheWayState()
                    } else {
                        showWaitingState()
                    }
                } else {
                    showArrivalState()
                }
            }
        }
    var listener: RideMessageListener? = null

    /**
     * Filled in `initViews`. Every later use goes through `?.`, so a missing id only skips that
     * update.
     */
    private var userCircleView: UserCircleView? = null
    private var messageTextView: TextView? = null
    private var timeTextView: TextView? = null
    private var containerView: View? = null

    interface RideMessageListener {
        fun onMessageClick(view: RideMessageView)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        // Attached to this view, so the `findViewById` calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_ride_message, this, true)
        userCircleView = findViewById(R.id.RideMessageUserCircleView)
        containerView = findViewById(R.id.RideMessageViewLayout)
        // This first text line only gets a bold typeface here; none of the state methods set its
        // text.
        val rideMessageViewLine1 = containerView?.findViewById<TextView>(R.id.RideMessageViewTextView)
        rideMessageViewLine1?.typeface = TypefaceHelper.boldTypeface(context)
        messageTextView = findViewById(R.id.RideMessageTextView)
        messageTextView?.typeface = TypefaceHelper.regularTypeface(context)
        timeTextView = findViewById(R.id.RideMessageTimeTextView)
        timeTextView?.typeface = TypefaceHelper.regularTypeface(context)
        // Starts hidden, so `onClick` ignores taps until the container is made visible.
        setViewViewVisible(false)
        setOnClickListener(this)
    }

    /**
     * Returns true when the trip or waypoint is missing, the waypoint is not found, or it is the
     * first waypoint. Returns false for the last waypoint. A middle waypoint returns true unless
     * the trip is anchored to pick-up. For example, with three waypoints and index 1 on a PICK_UP
     * trip, it returns false and the "do" string is used.
     */
    private fun isDriverWaitingBefore(waypoint: Waypoint?, trip: Trip?): Boolean {
        if (trip == null || waypoint == null) {
            return true
        }
        val waypoints = TripHelper.waypoints(trip)
        val totalWaypoints = waypoints?.size ?: 0
        // A null waypoint list gives -1, which fails the check below and falls through to true.
        val index = waypoints?.indexOfFirst { wp -> wp.id == waypoint.id } ?: -1
        if (index >= 0 && index < totalWaypoints) {
            val anchoredToPickup = trip.timeAnchor == TimeAnchor.PICK_UP
            if (index == 0) {
                return true
            } else if (index == totalWaypoints - 1) {
                return false
            } else {
                return !anchoredToPickup
            }
        }
        return true
    }

    private fun showWaitingState() {
        val waypoint = TripHelper.currentWaypoint(trip)
        val passengers = waypoint?.passengers
        // Uses the waypoint's own passengers, or all trip passengers when that list is null or
        // empty.
        val message = PassengerFormatter.formatNames(passengers?.takeIf { it.isNotEmpty() }
                ?: TripHelper.passengers(trip))
        val location = formatLocation(waypoint?.location)
        // Both strings take the driver's first name, the location and the passenger names, in that
        // order.
        val resString = if (isDriverWaitingBefore(waypoint, trip)) R.string.ride_message_driver_waiting else R.string.ride_message_driver_waiting_do
        val rideMsgDriverWaiting = resources.getString(resString,
                trip?.driver?.firstName,
                location,
                message)

        messageTextView?.text = rideMsgDriverWaiting
        timeTextView?.hide()
        userCircleView?.hide()
    }

    private fun showCompletedState() {
        val passengers = PassengerFormatter.formatNames(TripHelper.passengers(trip))
        val driverName = trip?.driver?.firstName + " " + trip?.driver?.lastName
        val waypoints = TripHelper.routeWaypoints(trip, context)
        // Assumes at least one route waypoint; an empty list throws here.
        val lastWaypoint = waypoints[waypoints.size - 1]
        // Only when the drop-off location is shared does the message name the last waypoint's
        // location.
        val rideMsgDriverDroppedOff = if (TripHelper.hasSameDropOffLocation(trip, context)) {
            val location = formatLocation(WaypointHelper.location(lastWaypoint, context))
            resources.getString(R.string.ride_message_driver_dropped_off, driverName, passengers, location)
        } else {
            // Show text with special cased locations.
            resources.getString(R.string.ride_message_driver_dropped_off_different, driverName, passengers)
        }

        messageTextView?.text = rideMsgDriverDroppedOff
        // Shows the actual arrival of the last waypoint in the trip's time zone.
        timeTextView?.text = resources.getString(R.string.ride_message_actual_dropoff,
                DateFormatter.formatTime(lastWaypoint.actualArrivesAt, trip?.timeZoneName))
        timeTextView?.show()
        userCircleView?.show()
        // The completed state is the only one that shows the driver's avatar.
        userCircleView?.user = trip?.driver
    }

    private fun showArrivalState() {
        val arrivalWaypoint = TripHelper.arrivalWaypoint(trip, context)
        val location = WaypointHelper.location(arrivalWaypoint, context)
        val passengersAtWaypoint = WaypointHelper.passengers(arrivalWaypoint, context)
        val passengers = PassengerFormatter.formatNames(passengersAtWaypoint)

        val rideMsgDriverArrived: String
        // The home wording takes no location argument.
        if (location.isHome) {
            rideMsgDriverArrived = resources.getString(R.string.ride_message_driver_with_rider_home,
                                                        trip?.driver?.firstName,
                                                        passengers)
        } else {
            rideMsgDriverArrived = resources.getString(R.string.ride_message_driver_with_rider,
                                                        trip?.driver?.firstName,
                                                        passengers,
                                                        formatLocation(location))
        }

        messageTextView?.text = rideMsgDriverArrived
        // With no estimate at the arrival waypoint, the planned route's end time is used.
        var estArrivalText: DateTime? = arrivalWaypoint.estimatedArrivesAt
        if (estArrivalText == null) {
            estArrivalText = trip?.plannedRoute?.endsAt // arrival at the end of the route
        }
        timeTextView?.text = resources.getString(R.string.ride_message_est_dropoff,
                DateFormatter.formatTime(estArrivalText, trip?.timeZoneName))

        timeTextView?.show()
        userCircleView?.hide()
    }

    private fun showOnTheWayState() {
        val currentWaypoint = TripHelper.currentWaypoint(trip)
        val waypointPassengers = currentWaypoint?.passengers
        val passengers = PassengerFormatter.formatNames(waypointPassengers?.takeIf { it.isNotEmpty() }
                ?: TripHelper.passengers(trip))
        val location = formatLocation(currentWaypoint?.location)
        val rideMsgDriverOnTheWay: String
        val locationText: Int
        var toPassengers = false

        // A missing driver or gender falls back to the non-binary pronoun.
        var gender = trip?.driver?.gender ?: UserGender.NON_BINARY
        val pronoun = getPossessivePronoun(gender, context)
        val driverName = trip?.driver?.firstName ?: "your driver"

        // A pick-up-anchored trip whose current waypoint has a present but empty passenger list
        // gets pick-up wording. `toPassengers` then makes a missing estimate come from a leg start
        // rather than a leg end.
        if (trip?.timeAnchor == TimeAnchor.PICK_UP &&
            currentWaypoint != null &&
            waypointPassengers != null &&
            waypointPassengers.isEmpty()
        ) {
            rideMsgDriverOnTheWay = resources.getString(R.string.ride_message_driver_on_way, driverName, pronoun, passengers, location)
            locationText = R.string.ride_message_est_pickup
            toPassengers = true
        } else if (trip?.timeAnchor == TimeAnchor.DROP_OFF) {
            // On drop-off-anchored trips, passengers listed at the waypoint switch to the pick-up
            // wording and time label.
            if (waypointPassengers?.size.orZero() > 0) {
                // Not all are being dropped off...
                rideMsgDriverOnTheWay = resources.getString(R.string.ride_message_driver_on_way, driverName, pronoun, passengers, location)
                locationText = R.string.ride_message_est_pickup
                toPassengers = true
            } else {
                rideMsgDriverOnTheWay = resources.getString(R.string.ride_message_driver_on_way_drop_off, driverName, pronoun, passengers, location)
                locationText = R.string.ride_message_est_dropoff
            }
        } else {
            rideMsgDriverOnTheWay = resources.getString(R.string.ride_message_driver_on_way_drop_off, driverName, pronoun, passengers, location)
            locationText = R.string.ride_message_est_dropoff
        }

        messageTextView?.text = rideMsgDriverOnTheWay
        var estTime: DateTime? = currentWaypoint?.estimatedArrivesAt
        val plannedRouteStartTime = trip?.plannedRoute?.startsAt
        // Use planned time to calculate the est time if the current calculate time is before the plannedRouteStartTime
        if (estTime != null && plannedRouteStartTime?.millis.orZero() > estTime.millis) {
            estTime = trip?.plannedRoute?.startsAt
        } else if (estTime == null) {
            if (toPassengers) {
                estTime = findLegStartTime(currentWaypoint?.id)
            } else {
                estTime = findLegEndTime(currentWaypoint?.id)
            }
        }
        timeTextView?.text = resources.getString(locationText, DateFormatter.formatTime(estTime, trip?.timeZoneName))
        timeTextView?.show()
        userCircleView?.hide()
    }

    /**
     * Find the end time of a leg in the [.trip] where the end [Waypoint.id]
     * matches [waypointId].
     */
    private fun findLegEndTime(waypointId: Int?): DateTime? {
        // Returns the end time of the first leg in list order whose end waypoint id matches, or
        // null when the trip, route or legs are missing.
        val plannedRoute = trip?.plannedRoute
        val legs = plannedRoute?.legs
        if (legs != null) {
            for (leg in legs) {
                if (leg.endWaypointId == waypointId) {
                    return leg.endsAt
                }
            }
        }
        return null
    }

    /**
     * Find the start time of a leg in the [.trip] where the start [Waypoint.id]
     * matches [waypointId].
     */
    private fun findLegStartTime(waypointId: Int?): DateTime? {
        // Same search as `findLegEndTime`, but it matches start waypoints and returns the leg's
        // start time.
        val plannedRoute = trip?.plannedRoute
        val legs = plannedRoute?.legs
        if (legs != null) {
            for (leg in legs) {
                if (leg.startWaypointId == waypointId) {
                    return leg.startsAt
                }
            }
        }
        return null
    }

    /**
     * Forwards clicks on this view to the listener only while the container view is visible.

     * @see .setViewViewVisible
     */
    override fun onClick(v: View) {
        val vis = containerView
        // Only taps on this view itself count, and only while the container is showing.
        if (v === this && vis != null && vis.visibility == View.VISIBLE) {
            listener?.onMessageClick(this)
        }
    }

    /**
     * Also swaps the background colour: the drawer colour while visible, the card colour while
     * hidden.
     */
    fun setViewViewVisible(makeVisible: Boolean) {
        if (makeVisible) {
            containerView?.show()
            setBackgroundColor(resources.getColor(R.color.ride_message_drawer_deselected_background))
        } else {
            containerView?.hide()
            setBackgroundColor(resources.getColor(R.color.message_card_view_background))
        }
    }

    private fun getPossessivePronoun(gender: UserGender, context: Context): String {
        // Covers the three gender values, each mapped to its own string resource.
        return when (gender) {
            UserGender.MALE -> context.getString(R.string.pronoun_possessive_male)
            UserGender.FEMALE -> context.getString(R.string.pronoun_possessive_female)
            UserGender.NON_BINARY -> {
                context.getString(R.string.pronoun_possessive_non_binary)
            }
        }
    }

    /**
     * Format's the location state for the message view,
     * if location is Home, return "home", otherwise
     * return the quoted Location.name or the first
     * comma-separated part of Location.address
     * @param location The location
     * @return the formatted location
     */
    private fun formatLocation(location: Location?): String? {
        // A null location gives an empty string, so the message fills that slot with nothing.
        if (location == null) {
            return ""
        }
        if (location.isHome) {
            return "home"
        }

        // A name takes priority over the address and is wrapped in double quotes.
        if (location.name != null) {
            return "\"" + location.name + "\""
        }

        val address = location.address
        // "12 Main St, Springfield" becomes "12 Main St". A non-null address always splits into at
        // least one part, so the else branch is reached only when the address is null and returns
        // null.
        val addressSplit = address?.split(",".toRegex())?.toTypedArray()
        return if (addressSplit?.size.orZero() > 0) {
            addressSplit?.first()
        } else {
            address
        }
    }
}
