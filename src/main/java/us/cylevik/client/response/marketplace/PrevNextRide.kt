/*
 * Holds a short ride summary whose fields may all be null.
 */
package us.cylevik.client.response.marketplace

import org.joda.time.DateTime

import us.cylevik.client.data.TripState

/**
 * startsAt and endsAt are Joda DateTime values, and timeZoneName is kept as a separate string.
 */
class PrevNextRide(
    val description: String?,
    val startsAt: DateTime?,
    val endsAt: DateTime?,
    val state: TripState?,
    val inCart: Boolean?,
    val orderedWaypoints: List<RideWaypoint>?,
    val overviewPolyline: String?,
    val timeZoneName: String?,
)
