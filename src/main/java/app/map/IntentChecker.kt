/*
 * Two intent checks: one spots a plain launcher start, the other confirms that some app can take
 * an intent before it is started.
 */
package app.map

import android.content.Context
import android.content.Intent

/**
 * Holds no state. Both checks return false for null input instead of throwing.
 */
object IntentChecker {
    /**
     * A launcher start (MAIN + LAUNCHER), which on a task that is already running only brings
     * that task forward.
     */
    @JvmStatic
    fun isRedundantLaunch(intent: Intent?): Boolean =
        intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action

    /** Whether an installed app can handle [intent]; false when either is null. */
    @JvmStatic
    fun canHandle(intent: Intent?, context: Context?): Boolean =
        intent != null && context != null && intent.resolveActivity(context.packageManager) != null
}
