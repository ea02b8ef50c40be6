/*
 * Identifies one trip that failed in a bulk trip operation.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class BulkTripErrorResponse : ClientObject() {
    private var tripId: Int? = null

    fun getTripId(): Int? {
        return tripId
    }

    /**
     * Returns this so calls can be chained, as in BulkTripErrorResponse().setTripId(5).
     */
    fun setTripId(tripId: Int?): BulkTripErrorResponse {
        this.tripId = tripId
        return this
    }
}
