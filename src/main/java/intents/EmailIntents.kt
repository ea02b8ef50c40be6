/*
 * Builds a mailto SENDTO intent so that only mail apps can take it, and wraps it in a chooser
 * titled with the subject.
 */
package intents

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the user's mail app on a new message. */
object EmailIntents {
    fun sendEmail(subject: String?, body: String?, to: Array<String>, context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, to)
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        // NEW_TASK lets a non-activity context start the chooser.
        context.startActivity(Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
