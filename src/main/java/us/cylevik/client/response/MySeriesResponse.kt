package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

/**
 * Stores a collection of series.
 *
 */
class MySeriesResponse : ClientObject() {
    /**
     * The list has a public setter and is null until assigned.
     */
    var series: List<SingleSeriesResponse>? = null
}
