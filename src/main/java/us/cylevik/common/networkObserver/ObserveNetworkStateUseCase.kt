/*
 * Shows an indefinite Snackbar while the host activity's network state is Offline and dismisses it
 * on Online. onCreate subscribes handleState to the host's observeState() LiveData, with the
 * activity as lifecycle owner. showSnackbar builds the snackbar once, anchored to the first
 * CoordinatorLayout found under the content view, and the cached instance is kept until onDestroy.
 */
package us.cylevik.common.networkObserver

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import host.NetworkStateHost
import com.teltanix.hsd_android_v2.R.dimen as Dimen
import app.map.childAtOrNull
import app.map.getDimensionPixels
import app.map.setIconAndPadding

class ObserveNetworkStateUseCase<T>(
    private var activity: T
) : DefaultLifecycleObserver
        where T : AppCompatActivity, T : NetworkStateHost {
    private var snackbar: Snackbar? = null

    // Returns the cached snackbar when one exists, so a later Offline reuses the icon and message
    // it was built with. Returns null when the content view has neither a CoordinatorLayout nor a
    // first child.
    private fun showSnackbar(@DrawableRes iconResId: Int, message: String): Snackbar? {
        if (snackbar == null) {
            val contentFrame = activity.findViewById<ViewGroup>(android.R.id.content)!!
            // Breadth-first search for a CoordinatorLayout to anchor the snackbar
            val queue = ArrayDeque<ViewGroup>()
            queue.addLast(contentFrame)
            var coordinator: View? = null
            // The labelled loop lets the inner for-loop end the whole search at the first match,
            // which is the shallowest one in breadth-first order.
            search@ while (queue.isNotEmpty()) {
                val group = queue.removeFirst()
                for (i in 0 until group.childCount) {
                    val child = group.getChildAt(i)
                    if (child is CoordinatorLayout) {
                        coordinator = child
                        break@search
                    }
                    if (child is ViewGroup) {
                        queue.addLast(child)
                    }
                }
            }
            val view = coordinator ?: contentFrame.childAtOrNull(0) ?: return null
            snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                .setIconAndPadding(iconResId, activity.getDimensionPixels(Dimen.standard_margin_LG))
        }
        return snackbar
    }

    private fun handleState(state: NetworkState) {
        // States that arrive while the host reports isStateVisible as false are dropped, not
        // queued.
        if (!activity.isStateVisible) return
        if (state is NetworkState.Offline) {
            showSnackbar(state.iconResId, state.message)?.show()
        } else if (state is NetworkState.Online) {
            snackbar?.dismiss()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        activity.observeState().observe(activity, ::handleState)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Drops the reference so the snackbar and the view it is anchored to are not kept after
        // the activity is gone.
        snackbar = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
