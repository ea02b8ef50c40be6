/*
 * Tracks device connectivity with a callback for a default network request, registered on the
 * application context. It keeps the list of networks that are currently available. isConnected
 * posts true whenever any network appears and false only when the last one is lost. The lost and
 * reconnected flags record whether a network came back after a full loss. shouldReconnect
 * separately compares each value it is given with the value from its previous call.
 */
package com.dranebex.ui.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranebex.core.utils.log.KusLog

internal class KusNetworkMonitorImpl(context: Context) : KusNetworkMonitor {

    /**
     * Stays null until the first shouldReconnect call, so that call always returns false.
     */
    private var oldNetworkValue: Boolean? = null
    private var lost = false
    private var reconnected = false
    /**
     * Starts as true, so observers see "connected" before any callback arrives.
     */
    private val isConnected = MutableLiveData(true)
    private val availableNetworks = arrayListOf<Network>()

    init {
        with(context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager) {
            val networkRequest = NetworkRequest.Builder().build()
            registerNetworkCallback(networkRequest, object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    availableNetworks.add(network)
                    if (availableNetworks.isNotEmpty()) {
                        KusLog.kusLogDebug("Network available $network")
                        // Becomes true only if a full loss happened earlier. lost is never reset,
                        // so every later onAvailable call sets reconnected to true.
                        reconnected = lost
                        // postValue hands the value over to the main thread, because network
                        // callbacks arrive on another thread.
                        isConnected.postValue(true)
                    }
                }
                override fun onLost(network: Network) {
                    super.onLost(network)
                    availableNetworks.remove(network)
                    // Example: with Wi-Fi and cellular both available, losing Wi-Fi leaves one
                    // network in the list, so no false is posted.
                    if (availableNetworks.isEmpty()) {
                        KusLog.kusLogDebug("Network unavailable $network")
                        lost = true
                        isConnected.postValue(false)
                    }
                }
            })
        }
    }

    /**
     * True only for a false-to-true change between calls. For example, inputs true, false, true
     * return false, false, true.
     */
    override fun shouldReconnect(currentlyConnected: Boolean): Boolean =
        (false == oldNetworkValue && true == currentlyConnected).also {
            oldNetworkValue = currentlyConnected
        }

    override fun observeNetworkState(): LiveData<Boolean> = isConnected

    override fun hasReconnected(): Boolean = reconnected
}
