package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Rating

/**
 *
 * Stores a rating object for the trip.
 *
 */
class RatingResponse : ClientObject() {

    /**
     * The trip's service rating data.
     */
    var organizerTripRating: Rating? = null
        /**
         * Read-only outside the class, so it is filled by deserialization.
         */
        private set
}
