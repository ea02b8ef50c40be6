/*
 * Holds a route's start and end times and overview polyline behind read-only getters, while the
 * list of legs stays publicly writable.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class RouteSummary : ClientResource() {
    private var startsAt: DateTime? = null
    private var endsAt: DateTime? = null
    private var overviewPolyline: String? = null

    var legs: List<Leg>? = null

    fun getStartsAt(): DateTime? {
        return startsAt
    }

    fun getEndsAt(): DateTime? {
        return endsAt
    }

    fun getOverviewPolyline(): String? {
        return overviewPolyline
    }

}
