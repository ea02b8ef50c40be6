/*
 * Reads the installed version name and the build's device fields, computing both strings afresh on
 * each call.
 */
package us.cylevik.client.util

import android.content.Context
import android.os.Build

/**
 * The app version and device description sent with each request (X-App-Version,
 * X-App-Device-Info) and given to crash and RUM reports.
 */
object AppInfo {
    /** The version name up to its build suffix, e.g. "3.5.5" of "3.5.5-1121.qa". */
    @JvmStatic
    fun getAppMajorVersion(context: Context): String {
        // A missing version name gives ""; a name without "-" is returned whole.
        val name = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return name.substringBefore("-")
    }

    @JvmStatic
    fun getDeviceInfo(context: Context): String =
        "${Build.MANUFACTURER} ${Build.MODEL}; Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
}
