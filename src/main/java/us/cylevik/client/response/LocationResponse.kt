package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Location

/**
 * Stores a single location.
 *
 */
class LocationResponse : ClientObject() {

    /**
     * Stores the address location details.
     */
    var location: Location? = null
        /**
         * Read-only outside the class, so deserialization alone sets the location.
         */
        private set
}
