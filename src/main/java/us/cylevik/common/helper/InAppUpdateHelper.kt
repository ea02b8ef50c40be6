/*
 * Observes a FragmentActivity's lifecycle: on every resume it calls the update-check hook, and on
 * destroy it clears the activity and AppUpdateManager references.
 */
package us.cylevik.common.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.play.core.appupdate.AppUpdateManager

class InAppUpdateHelper<in T: FragmentActivity>: LifecycleObserver {
    private var activity: T? = null
    private var appUpdateManager: AppUpdateManager? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroyActivity() {
        activity = null
        appUpdateManager = null
    }

    // Update checks are not performed.
    private fun checkForUpdates() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal fun onResumeActivity() {
        checkForUpdates()
    }
}
