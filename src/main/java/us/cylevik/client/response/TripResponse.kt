/*
 * Wraps a Trip, its TripTemplate and a TripResponseMeta, each null until set and read-only from
 * outside the class.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripTemplate

class TripResponse : ClientObject() {
    var trip: Trip? = null
        private set

    var tripTemplate: TripTemplate? = null
        private set

    var meta: TripResponseMeta? = null
        private set

    /**
     * Replaces trip and returns this same instance, so creating and filling a response can be
     * chained in one expression.
     */
    fun withTrip(trip: Trip?): TripResponse {
        this.trip = trip
        return this
    }
}
