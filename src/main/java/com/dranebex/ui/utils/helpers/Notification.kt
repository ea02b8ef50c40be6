/*
 * Holds the action string for network-state change broadcasts.
 */
package com.dranebex.ui.utils.helpers

/** Names of the SDK's broadcast notifications. */
internal object Notification {
    const val NETWORK_STATE_CHANGED = "com.dranebex.ui.NETWORK_STATE_CHANGED"
}
