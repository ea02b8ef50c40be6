/*
 * Shows a plain message dialog on a given activity.
 */
package utils

import android.app.Activity
import app.dialog.MessageDialogBuilder

/**
 * Shows a message from a view model in a dialog with a single OK button.
 */
object MessageUtils {
    @JvmStatic
    fun showMessage(message: String, activity: Activity) {
        // The title argument is left empty, and the message becomes the body.
        MessageDialogBuilder(activity).setTitleAndBody("", message).setOkButton().show()
    }
}
