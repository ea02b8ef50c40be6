/*
 * Carries an optional list of SeriesResponse listings, which may be null.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.response.SeriesResponse

class ExpandedSeriesGroupResponse(
    val listings: List<SeriesResponse>?
)
