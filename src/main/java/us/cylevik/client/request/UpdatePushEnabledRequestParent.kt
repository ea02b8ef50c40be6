/*
 * Same shape as the driver version, keyed under organizer instead.
 */
package us.cylevik.client.request

class UpdatePushEnabledRequestParent(enabled: Boolean) {

    var organizer: Map<String, Boolean>?

    init {
        organizer = mapOf("push_notifications_enabled" to enabled)
    }
}
