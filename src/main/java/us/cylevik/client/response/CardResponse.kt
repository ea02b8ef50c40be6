/*
 * Holds one optional outgoing card; it can be read from outside, but only the class can set it.
 */
package us.cylevik.client.response

import us.cylevik.client.data.Card
import us.cylevik.client.data.ClientObject

class CardResponse : ClientObject() {
    var outgoingCard: Card? = null
        private set
}
