/*
 * Builds the data for an error-style alert dialog with a fixed title and button text and the
 * caller's message.
 */
package app.location2

import android.content.Context
import androidx.core.content.ContextCompat
import app.resources.ColorResources
import app.resources.DrawableResources
import app.resources.StringResources
import dialog.AlertDialogData

object DialogFactory {
    fun createMessageDialog(message: String, context: Context, showIcon: Boolean): AlertDialogData {
        val red = ContextCompat.getColor(context, ColorResources.derby)

        return AlertDialogData(
                context.getString(StringResources.oops),
                context.getString(StringResources.ok),
                message,
                iconTint = if (showIcon) red else null,
                icon = if (showIcon) DrawableResources.x_orange else null,
        )
    }
}
