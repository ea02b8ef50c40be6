/*
 * Receives connectivity broadcasts and logs whether the device has a connection. onReceive takes
 * the state from the broadcast's no-connectivity extra. updateNetworkState instead polls the
 * current state through isInternetConnected. Both paths end in notifyEventBusOfNetworkChange.
 */
package com.dranebex.ui.utils.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.dranebex.core.utils.log.KusLog

class KusNetworkReceiver : BroadcastReceiver() {

    companion object {

        private val TAG = KusNetworkReceiver::class.java.simpleName

        /**
         * Returns true only when an active network exists, is connected, and is of type Wi-Fi or
         * mobile. Any other type, such as Ethernet, counts as disconnected.
         */
        fun isInternetConnected(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
            val activeInfo = connectivityManager.activeNetworkInfo
            return if (activeInfo != null && activeInfo.isConnected) {
                (activeInfo.type == ConnectivityManager.TYPE_WIFI) || (activeInfo.type ==
                        ConnectivityManager.TYPE_MOBILE)
            } else false
        }
    }

    // Called when the network status changes
    override fun onReceive(context: Context, intent: Intent) {
        // The extra is true when all connectivity is lost. If it is absent it defaults to false,
        // so such a broadcast is reported as connected.
        notifyEventBusOfNetworkChange(context, !intent.getBooleanExtra(ConnectivityManager
                .EXTRA_NO_CONNECTIVITY, false))
    }

    // Logs the new connection state and builds a network state change intent
    private fun notifyEventBusOfNetworkChange(context: Context, hasNetConnection: Boolean) {
        KusLog.kusLogDebug("$TAG: Network Changed: Connected: $hasNetConnection")
        val networkStatusChangedEvent = Intent(Notification.NETWORK_STATE_CHANGED)
    }

    /**
     * Reports the current state on demand, without waiting for a broadcast.
     */
    fun updateNetworkState(context: Context) {
        notifyEventBusOfNetworkChange(context, isInternetConnected(context))
    }

}
