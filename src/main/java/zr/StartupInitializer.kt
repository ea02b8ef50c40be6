/*
 * Starts WorkManager through androidx.startup from a plain method call.
 */
package zr

import android.content.Context
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer

/** Runs the androidx.startup initializer of WorkManager, which the app's worker needs; it runs once. */
object StartupInitializer {
    /**
     * Lets Java callers write StartupInitializer.initialize directly.
     */
    @JvmStatic
    fun initialize(context: Context) {
        // AppInitializer keeps each component it has created, so repeat calls return the existing
        // one.
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
    }
}
