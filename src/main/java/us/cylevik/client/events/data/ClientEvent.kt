/*
 * Groups a topic with a list of event data entries, both set only inside the class.
 */
package us.cylevik.client.events.data

import us.cylevik.client.data.ClientObject

class ClientEvent : ClientObject() {

    var data: ArrayList<ClientEventData>? = null
        private set

    var topic: String? = null
        private set
}
