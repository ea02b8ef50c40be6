/*
 * Wraps one nullable TripStatus that starts as null and can be assigned only inside this class.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.TripStatus

class TripStatusResponse : ClientObject() {
    var status: TripStatus? = null
        private set
}
