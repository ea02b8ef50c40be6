/*
 * Nests one push_notifications_enabled flag inside a driver map.
 */
package us.cylevik.client.request

internal class UpdatePushEnabledRequestDriver constructor(enabled: Boolean) {
    var driver: Map<String, Boolean>?

    init {
        driver = mapOf("push_notifications_enabled" to enabled)
    }
}
