/*
 * Holds a route plan: distance, duration, start and end times, legs and an overview polyline
 * string.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class PlannedRoute {
    var totalDistance: Float? = null
    var totalTime: Float? = null
    var startsAt: DateTime? = null
    var endsAt: DateTime? = null
    var legs: List<Leg>? = null
    var overviewPolyline: String? = null
}
