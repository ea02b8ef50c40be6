/*
 * Typed ArrayList of masked numbers, usable wherever a client-object list is expected.
 */
package us.cylevik.client.data

class MaskedNumberList : ArrayList<MaskedNumber>(), IClientObjectList<MaskedNumber> {
    override val size: Int
        get() = super<ArrayList>.size
}
