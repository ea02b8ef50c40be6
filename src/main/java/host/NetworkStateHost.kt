/*
 * Two members a screen provides: a visibility flag read on demand, and a LiveData of states to
 * observe.
 */
package host

import androidx.lifecycle.LiveData
import us.cylevik.common.networkObserver.NetworkState

/** A screen that shows the network state: whether it shows it now, and the state it follows. */
interface NetworkStateHost {
    val isStateVisible: Boolean
    fun observeState(): LiveData<NetworkState>
}
