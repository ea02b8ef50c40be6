/*
 * Turns default-network callbacks from ConnectivityManager into NetworkState values posted to a
 * LiveData while bound to a lifecycle. onStart registers this object as the default network
 * callback and onStop unregisters it. Each onAvailable or onLost cancels pending handler work and
 * schedules updateState after delayMillis, so a burst of changes collapses into one check.
 * updateState reads the active network's capabilities and posts Online or Offline, keeping the
 * last posted value in state.
 */
package us.cylevik.common.networkObserver

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.resources.DrawableResources
import app.resources.StringResources

class NotifyNetworkStateUseCase(
    private var context: Context,
    private var delayMillis: Long,
    private var connectivityManager: ConnectivityManager,
    private var stateLiveData: MutableLiveData<NetworkState>,
    private var handler: Handler
) : ConnectivityManager.NetworkCallback(), DefaultLifecycleObserver {

    /**
     * Last posted value; it stays null until the first Offline is posted, so an Online found at
     * the first check is not posted.
     */
    private var state: NetworkState? = null

    private fun hasValidInternet(network: Network?): Boolean {
        val caps = connectivityManager.getNetworkCapabilities(network)
        // Both capabilities are required, so a network that offers internet but has not passed
        // validation counts as offline; null capabilities, such as when there is no active
        // network, also give false.
        return (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
    }

    private fun updateState() {
        val state: NetworkState =
            if (hasValidInternet(connectivityManager.activeNetwork)) {
                NetworkState.Online
            } else {
                NetworkState.Offline(
                    DrawableResources.wifi_off_24dp, context.getString
                        (StringResources.network_state_offline)
                )
            }
        // An online state is only reported after a state has been reported before
        if (this.state == null && state is NetworkState.Online) return
        this.state = state
        // postValue may be called off the main thread; observers receive the latest value on the
        // main thread.
        stateLiveData.postValue(state)
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // This clears every pending callback and message on the handler, not only earlier
        // updateState posts. For example, with delayMillis 1000, onLost at 0 ms and onAvailable at
        // 300 ms lead to a single check at 1300 ms.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ updateState() }, delayMillis)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ updateState() }, delayMillis)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        connectivityManager.registerDefaultNetworkCallback(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        connectivityManager.unregisterNetworkCallback(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

}
