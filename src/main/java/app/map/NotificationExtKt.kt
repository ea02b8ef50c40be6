/*
 * Posts this notification under an id; a null context or a missing NotificationManager does
 * nothing.
 */
package app.map

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

fun Notification.showNotification(id: Int, context: Context?) {
    (context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.notify(id, this)
}
