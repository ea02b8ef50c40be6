/*
 * Holds nullable trip counts (total, filtered by time, filtered by distance, unfiltered and
 * unclaimed) that any caller may change, plus lists of canceled and inactive trip ids that only
 * this class can assign.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class TripResponseMeta : ClientObject() {
    var total: Int? = null
    var filteredByTime: Int? = null
    var filteredByDistance: Int? = null
    var unfiltered: Int? = null
    var unclaimed: Int? = null
    var canceledTripIds: List<Int>? = null
        private set
    var inactiveTripIds: List<Int>? = null
        private set
}
