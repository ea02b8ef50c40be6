/*
 * Wraps one nullable TripListing that starts null and cannot be assigned from outside the class.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.TripListing

class TripListingResponse : ClientObject() {
    var trip: TripListing? = null
        private set
}
