/*
 * Builds and posts a notification through a fluent chain: setters record the title, text, target
 * intent and id, then show() calls build() and posts the result under notificationId. build()
 * returns null unless both a title and a content text are present. Tapping opens a PendingIntent
 * made from the setIntent intent, or else from the subclass's createIntent(), with extras and a
 * generated google.message_id added.
 */
package notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.resources.ColorResources
import app.resources.DrawableResources
import app.resources.StringResources
import ids.IdGenerator
import us.cylevik.client.util.AppLog
import app.map.showNotification

@Suppress("TooManyFunctions")
abstract class BaseNotificationConfigBuilder<T : BaseNotificationConfigBuilder<T>>
  /**
   * The T self-type lets each setter return this as T, so chained calls keep the subclass type.
   */
  internal constructor(context: Context) {

  protected val context: Context = context.applicationContext
  private var channelId = "GENERAL_INFORMATION"
  private var notificationId: Int = 100
  private var intent: Intent? = null
  private var intents: Array<Intent>? = null
  private var contentText: String? = null
  /**
   * Defaults to the app name, so only contentText must be set before build() succeeds.
   */
  private var title: String? = context.getString(StringResources.app_name)
  private var tickerText: String = "msg"
  private var priority = NotificationCompat.PRIORITY_MAX
  private var extras: Map<String, String>? = null
  private var showWhen = true
  private var autoCancel = false
  private var actions: List<NotificationCompat.Action>? = null

  /**
   * Clearing intents makes createContentIntent use the single-intent path.
   */
  fun setIntent(intent: Intent): T {
    this.intent = intent
    intents = null
    @Suppress("UNCHECKED_CAST")
    return this as T
  }

  fun setContentText(message: String): T {
    this.contentText = message
    @Suppress("UNCHECKED_CAST")
    return this as T
  }

  fun setNotificationId(notificationId: Int): T {
    this.notificationId = notificationId
    @Suppress("UNCHECKED_CAST")
    return this as T
  }

  fun setTitle(title: String): T {
    this.title = title
    @Suppress("UNCHECKED_CAST")
    return this as T
  }

  private fun showNotification(notification: Notification?) {
    notification?.let {
      it.showNotification(notificationId, context)
    }
  }

  fun show() {
    showNotification(build())
  }

  fun build(): Notification? {
    // Local copies let the null checks smart-cast the mutable properties; a missing value logs and
    // returns null, which show() then skips without posting.
    val title = title
    val contentText = contentText
    return if (title != null && contentText != null) {
      val builder = NotificationCompat.Builder(context, channelId)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setContentTitle(title)
        .setContentText(contentText)
        .setPriority(priority)
        .setTicker(tickerText)
        .setColor(ContextCompat.getColor(context, ColorResources.theme))
        .setSmallIcon(DrawableResources.ic_notification)
        .setAutoCancel(autoCancel)
        .setShowWhen(showWhen)
        .setContentIntent(createContentIntent())
      actions?.iterator()?.forEach { builder.addAction(it) }
      builder.build()
    } else {
      AppLog.logInfo("build() missing required elements!")
      null
    }
  }

  internal abstract fun createIntent(): Intent

  /**
   * Uses the set intent, or a new one from createIntent, adds every extra, then writes a
   * google.message_id from IdGenerator, replacing any earlier value under that key; an intent
   * passed to setIntent is itself modified.
   */
  private fun buildIntent(): Intent {
    val openIntent = intent ?: createIntent()
    extras?.forEach {
      openIntent.putExtra(it.key, it.value)
    }
    openIntent.putExtra(
      "google.message_id",
      IdGenerator.generate(10)
    )
    return openIntent
  }

  /**
   * A non-empty intents array opens a stack of activities, otherwise one activity is opened.
   * Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces its
   * extras.
   */
  private fun createContentIntent(): PendingIntent {
    val intents = intents
    return if (intents != null && intents.isEmpty() == false) {
      PendingIntent.getActivities(context, 0, intents, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
    } else {
      PendingIntent.getActivity(context, 0, buildIntent(), FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
    }
  }

  companion object {
    /**
     * Maps channel ids to settings: LOCATION_SERVICES does not vibrate, COMPLETE_RIDE_REMINDER
     * uses high importance, and GENERAL_INFORMATION, the builder's channel, takes every default.
     */
    internal val defaultChannels = mapOf(
      "LOCATION_SERVICES" to
        NotificationChannelConfig("Location Services", false),
      "GENERAL_INFORMATION" to
        NotificationChannelConfig("General Information"),
      "COMPLETE_RIDE_REMINDER" to
        NotificationChannelConfig(
          "Complete Ride Reminder",
          importance = NotificationManager.IMPORTANCE_HIGH
        )
    )
  }
}
