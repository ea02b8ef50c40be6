/*
 * Splits a bulk trip result into failed entries and successful trips.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class BulkTripResponse : ClientObject() {
    var fail: List<BulkTripErrorResponse>? = null

    var success: TripsResponse? = null

    fun hasFailures(): Boolean {
        // A null list gives null from the safe call, and == true turns that into false; an empty
        // list also gives false, while one entry gives true.
        return fail?.isNotEmpty() == true
    }
}
