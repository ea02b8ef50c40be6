/*
 * Adds a nullable id and a photoId that only this class can set.
 */
package us.cylevik.client.data

abstract class ClientResource : ClientObject() {
    var id: Int? = null
    var photoId: Int? = null
        private set
}
