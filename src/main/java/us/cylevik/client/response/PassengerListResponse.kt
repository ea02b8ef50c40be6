package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.PassengerList

/**
 * Stores the list of the passenger details.
 *
 */
class PassengerListResponse : ClientObject() {

    /**
     * Stores the passenger's details.
     */
    var passengers: PassengerList? = null
        /**
         * Only deserialization sets this, since the setter is private.
         */
        private set
}
