/*
 * Posts a system notification for an agent message or a satisfaction form. Both go through notify,
 * which builds a notification that opens KusMainActivity on that conversation when tapped. Each
 * conversation has a single notification slot, keyed by the hash code of its id, so a newer notice
 * for the same conversation replaces the older one. Nothing is posted when the user has turned
 * notifications off for the app.
 */
package com.dranebex.ui.utils.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusUser
import com.dranebex.ui.R
import com.dranebex.ui.activities.KusMainActivity
import com.google.firebase.messaging.RemoteMessage

/** Tells the customer, outside the chat screens, of an agent's message or a satisfaction form. */
internal object KusNotificationService {
    private const val CHANNEL_ID = "dranebex_chat"

    /**
     * Whether [remoteMessage] is a chat push (then shown). The chat core names no push payload format (only the
     * push channel it registers the token on), so no message is recognised as one.
     */
    fun onMessageReceived(remoteMessage: RemoteMessage, context: Context): Boolean = false

    /**
     * The title falls back from display name to name; with no sender, both are null and the
     * notification has no title.
     */
    fun showInAppNotification(chatMessage: KusChatMessage, context: Context) =
        notify(context, chatMessage.conversationId, chatMessage.sentByUser?.displayName ?: chatMessage.sentByUser?.name, chatMessage.body)

    /**
     * The org user supplies the title and the form's rating prompt the text, which is null when
     * there is no form.
     */
    fun showSatisfactionNotification(conversationId: String, orgAsUser: KusUser, satisfaction: KusSatisfaction, context: Context) =
        notify(context, conversationId, orgAsUser.displayName ?: orgAsUser.name, satisfaction.form?.ratingPrompt)

    private fun notify(context: Context, conversationId: String, title: String?, text: String?) {
        val manager = NotificationManagerCompat.from(context)
        // Returns before any channel or intent is built when notifications are disabled.
        if (!manager.areNotificationsEnabled()) return
        // Channels exist only from Android O on; creating one with an existing id does not add a
        // duplicate, so doing this on each call is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, context.getString(R.string.kus_chat_tab), NotificationManager.IMPORTANCE_HIGH))
        }
        val open = Intent(context, KusMainActivity::class.java).putExtra("openConversationWithId", conversationId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, conversationId.hashCode(), open, PendingIntent.FLAG_IMMUTABLE))
            .build()
        try {
            // The same id as the request code, so repeat notices for one conversation overwrite
            // each other.
            manager.notify(conversationId.hashCode(), notification)
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS not granted
        }
    }
}
