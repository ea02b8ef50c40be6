/*
 * Returns the Settings.Secure ANDROID_ID string, which can be null; the lint warning on reading
 * hardware ids is suppressed.
 */
package us.cylevik.client.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device's id: Android's ANDROID_ID for this app. */
object DeviceIdProvider {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun deviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
