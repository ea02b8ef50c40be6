/*
 * Checks runtime permissions and asks for one when it is missing. The user's answer arrives later
 * in the activity's permission-result callback under the given request code, so a false from
 * checkPermission means the request was made, not that it was denied. openAppSettings sends the
 * user to this app's system settings page.
 */
package app.location2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Whether [permission] is granted; if not, asks for it with [requestCode]. */
    @JvmStatic
    fun checkPermission(activity: Activity, requestCode: Int, permission: String): Boolean {
        if (isGranted(activity, permission)) return true
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        return false
    }

    /** Opens this app's page in the system settings, where its permissions are granted. */
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // Starting an activity from a context that is not an Activity needs NEW_TASK, so the flag
        // lets any context open the page.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
