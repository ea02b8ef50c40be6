/*
 * Connectivity contract for the chat screens: a live true/false connection state, plus two queries
 * about regaining a lost connection.
 */
package com.dranebex.ui.utils

import androidx.lifecycle.LiveData

/** Connectivity as the chat screens see it. */
interface KusNetworkMonitor {
    fun observeNetworkState(): LiveData<Boolean>

    /** True when [currentlyConnected] follows a disconnected state. */
    fun shouldReconnect(currentlyConnected: Boolean): Boolean

    /** True once the network came back after being lost. */
    fun hasReconnected(): Boolean
}
