/*
 * Opens the system chooser to share a piece of text.
 */
package utils

import android.content.Context
import android.content.Intent

/** Hands plain text to the system share sheet. */
object ShareUtils {
    fun shareText(text: String, context: Context?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // Nothing happens with a null context; the chooser has no title.
        context?.startActivity(Intent.createChooser(send, null))
    }
}
