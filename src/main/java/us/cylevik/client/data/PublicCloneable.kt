/*
 * Makes clone public and typed, so implementers return T without a cast.
 */
package us.cylevik.client.data

interface PublicCloneable<T : Any> : Cloneable {
    public override fun clone(): T
}
