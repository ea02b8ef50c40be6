/*
 * Queries series with a search area and time window. reset defaults to false and the sort to
 * RECOMMENDED, though an explicit null sort is allowed.
 */
package us.cylevik.client.request

import org.joda.time.DateTime
import us.cylevik.client.data.ClientObject

class SeriesRequest(
    val searchRadius: Int,
    val startAddress: String,
    val startTime: DateTime,
    val endTime: DateTime,
    val reset: Boolean = false,
    val sortMethod: MarketplaceSort? = MarketplaceSort.RECOMMENDED
) : ClientObject()
