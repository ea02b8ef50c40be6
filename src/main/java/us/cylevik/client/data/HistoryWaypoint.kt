/*
 * Holds one waypoint with optional coordinates, planned and actual arrival and departure times,
 * passengers and anchor details; only actualArrivedAt can be reassigned after construction.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class HistoryWaypoint(
        val lat: Double?,
        val lng: Double?,
        val plannedArrivedAt: DateTime? = null,
        val plannedDepartedAt: DateTime? = null,
        var actualArrivedAt: DateTime? = null,
        val actualDepartedAt: DateTime? = null,
        val passengers: List<PassengerName>? = null,
        val anchor: Boolean? = false,
        val waypointType: TimeAnchor? = null
) : ClientResource()
