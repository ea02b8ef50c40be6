package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Passenger

/**
 * Stores the passenger details.
 *
 */
class PassengerResponse : ClientObject() {

    /**
     * Stores the passenger details.
     */
    var passenger: Passenger? = null
        /**
         * Only deserialization sets this, since the setter is private.
         */
        private set
}
