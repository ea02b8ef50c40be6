/*
 * Carries the trip ids of a bulk trip request, optionally with a search radius and a start
 * address.
 */
package us.cylevik.client.request

import java.util.ArrayList

// Either searchRadius and startAddress are sent, or neither is
class BulkTripRequest {
    var searchRadius: Int? = null
    var startAddress: String? = null
    var tripIds: List<Int>

    constructor(searchRadius: Int, startAddress: String?, tripIds: Set<Int>) {
        this.searchRadius = searchRadius
        this.startAddress = startAddress
        // Copying the set into an ArrayList keeps the set's iteration order and detaches the list
        // from later changes to the set.
        this.tripIds = ArrayList(tripIds)
    }

    constructor(tripIds: Set<Int>) {
        this.tripIds = ArrayList(tripIds)
    }
}
