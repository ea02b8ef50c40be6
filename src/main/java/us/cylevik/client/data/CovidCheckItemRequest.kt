/*
 * Carries one health-check item key and whether it was accepted.
 */
package us.cylevik.client.data

class CovidCheckItemRequest(key: String, accepted: Boolean) : ClientObject() {
    val key: String
    val accepted: Boolean

    init {
        this.key = key
        this.accepted = accepted
    }
}
