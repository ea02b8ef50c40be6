/*
 * Wraps one nullable TripTemplate that is null by default and can be assigned only inside the
 * class.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.TripTemplate

class TripTemplateResponse : ClientObject() {
    var tripTemplate: TripTemplate? = null
        private set
}
