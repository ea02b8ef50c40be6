package app.location2

import android.content.Context
import android.content.Intent

object IntentChecker {
    /** Whether an installed app can handle [intent]; false when either is null. */
    @JvmStatic
    fun canHandle(intent: Intent?, context: Context?): Boolean =
        intent != null && context != null && intent.resolveActivity(context.packageManager) != null
}
