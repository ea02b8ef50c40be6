/*
 * Creates notification channels from NotificationChannelConfig values and reports whether
 * notifications can show. The check combines the app-wide permission with the importance of a
 * named channel.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import android.os.Build
import androidx.core.app.NotificationManagerCompat

internal object NotificationChannelHelper {
  /**
   * Create a channel
   */
  internal fun createChannel(
    channelId: String,
    config: NotificationChannelConfig,
    context: Context?
  ) {
    // Lights are always enabled, and vibration follows the config. A null sound silences the
    // channel when useSound is false.
    val channel = NotificationChannel(channelId, config.channelName, config.importance)
    channel.enableLights(true)
    channel.enableVibration(config.vibrate)
    if (config.useSound.not()) {
      channel.setSound(null, null)
    }
    // A null context, or a service that is not a NotificationManager, skips creation without
    // error.
    val notificationManager = context?.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
    notificationManager?.createNotificationChannel(channel)
  }

  /**
   * Whether notifications are allowed by the user and the given channel is not turned off.
   *
   * @param channelId To check
   *
   * @return True if enabled
   */
  internal fun isChannelEnabled(context: Context, channelId: String): Boolean {
    var result: Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationManager =
        context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
      val notificationChannel = notificationManager.getNotificationChannel(channelId)
      // A channel that does not exist leaves only the app-wide setting in force. For example, with
      // notifications allowed and channel importance NONE, the result is false.
      if (notificationChannel != null) {
        result = result && (notificationChannel.importance != NotificationManager.IMPORTANCE_NONE)
      }
    }
    return result
  }

  /**
   * Whether the notifications channel is enabled.
   */
  internal fun areNotificationsEnabled(context: Context): Boolean {
    // Checks the channel whose id equals the package name; if no such channel exists, this reduces
    // to the app-wide switch.
    return isChannelEnabled(
      context = context,
      channelId = context.packageName
    )
  }
}
