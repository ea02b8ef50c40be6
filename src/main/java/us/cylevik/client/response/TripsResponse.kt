/*
 * Holds a list of Trip objects that any caller may replace, plus a Meta that only the class can
 * assign.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Trip

class TripsResponse : ClientObject() {
    var trips: List<Trip>? = null

    var meta: Meta? = null
        private set
}
