/*
 * Tracks whether KusMainActivity, or a subclass of it, is between its start and stop callbacks.
 * The flag is set to true in onActivityStarted and false in onActivityStopped, only for that
 * activity type, and every other callback is empty. The flag only changes after this object is
 * registered with the Application as activity lifecycle callbacks.
 */
package com.dranebex.ui.utils.helpers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.activities.KusMainActivity

class KusApplicationLifecycleHelper : Application.ActivityLifecycleCallbacks {

    /**
     * Stays false until the first start of KusMainActivity. A paused activity that has not yet
     * stopped still counts as visible.
     */
    var isKusMainActivityVisible = false

    companion object {
        private val TAG = KusApplicationLifecycleHelper::class.java.simpleName
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        if (activity is KusMainActivity) {
            isKusMainActivityVisible = true
            KusLog.kusLogDebug("$TAG: isKusMainActivityVisible = true")
        }
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        if (activity is KusMainActivity) {
            isKusMainActivityVisible = false
            KusLog.kusLogDebug("$TAG: isKusMainActivityVisible = false")
        }
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
