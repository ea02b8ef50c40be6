/*
 * Holds an optional outgoing card list, and its setter is private to the class.
 */
package us.cylevik.client.response

import us.cylevik.client.data.CardList
import us.cylevik.client.data.ClientObject

class CardsResponse : ClientObject() {
    var outgoingCards: CardList? = null
        private set
}
