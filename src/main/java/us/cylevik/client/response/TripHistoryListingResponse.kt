/*
 * Wraps a nullable TripHistoryListingList and a nullable Meta, and the internal constructor means
 * only this module can build it.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.TripHistoryListingList

class TripHistoryListingResponse internal constructor(
    val trips: TripHistoryListingList?,
    val meta: Meta?
) : ClientObject()
