/*
 * Per-channel settings; by default a channel vibrates, plays sound and uses default importance.
 */
package notifications

import android.app.NotificationManager.IMPORTANCE_DEFAULT

internal class NotificationChannelConfig(
  val channelName: String,
  val vibrate: Boolean = true,
  val useSound: Boolean = true,
  val importance: Int = IMPORTANCE_DEFAULT
)
