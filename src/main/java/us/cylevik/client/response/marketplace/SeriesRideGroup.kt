/*
 * A titled group of series with a time window, query parameters and a flag for whether more series
 * are available.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.response.SeriesResponse

class SeriesRideGroup(
        val title: String?,
        val toolbarTitle: String?,
        val timeWindow: String?,
        val queryParams: QueryParams?,
        val moreSeriesAvailable: Boolean?,
        val series: List<SeriesResponse>?
) {

}
