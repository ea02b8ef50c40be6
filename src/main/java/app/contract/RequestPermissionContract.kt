/*
 * Requests a single runtime permission and answers true at once when the permission is already
 * granted.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestPermissionContract : ActivityContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String) =
        MultiplePermissionsContract.createIntent(arrayOf(input))

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? {
        val granted = ContextCompat.checkSelfPermission(context, input) ==
                PackageManager.PERMISSION_GRANTED
        // A denied check returns null rather than false, so only the granted case is answered
        // without an Intent.
        return if (granted) SynchronousResult(true) else null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A cancelled result or a missing Intent counts as denied; otherwise the result is true if
        // any entry in the grant array is PERMISSION_GRANTED.
        if (intent == null || resultCode != Activity.RESULT_OK) return false
        return intent
            .getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            ?.any { it == PackageManager.PERMISSION_GRANTED } ?: false
    }
}
