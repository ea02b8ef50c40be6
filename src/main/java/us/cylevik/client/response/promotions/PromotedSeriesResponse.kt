package us.cylevik.client.response.promotions

import org.joda.time.DateTime

import us.cylevik.client.response.marketplace.RideTag
import us.cylevik.client.response.marketplace.RideWaypoint

/**
 * Describes one promoted trip series: its template id, start and end times with a time zone name,
 * estimated earnings, optional repeating days and tags, and ordered waypoints. Unlike the other
 * promotion types, most fields here are non-null.
 */
class PromotedSeriesResponse(val tripTemplateUuid: String,
                             val startsAt: DateTime,
                             val endsAt: DateTime,
                             val estimatedEarningsCents: Int,
                             val repeatingDays: List<String>?,
                             val timeZoneName: String,
                             val tags: List<RideTag>?,
                             val orderedWaypoints: List<RideWaypoint>)
