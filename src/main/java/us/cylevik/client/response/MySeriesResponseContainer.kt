package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

/**
 * Stores a collection of series.
 *
 */
internal class MySeriesResponseContainer(
    val tripTemplates: List<SeriesResponse>?,
) : ClientObject()
