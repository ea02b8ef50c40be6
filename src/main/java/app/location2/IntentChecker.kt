package app.location2

import android.content.Context
import android.content.Intent

/** Whether an installed app can handle the intent, so callers launch it only then. */
object IntentChecker {
    @JvmStatic
    fun canHandle(intent: Intent?, context: Context?): Boolean =
        intent != null && context != null && intent.resolveActivity(context.packageManager) != null
}
