/*
 * Holds Card objects in an ArrayList, and each override hands the call straight to the ArrayList
 * version.
 */
package us.cylevik.client.data

// Wrapper around ArrayList<Card> that implements IClientObjectList.
class CardList : ArrayList<Card>(), IClientObjectList<Card> {
    override fun removeAt(index: Int): Card = super.removeAt(index)

    override fun remove(card: Card): Boolean = super.remove(card)

    override val size: Int
        get() = super.size
}
