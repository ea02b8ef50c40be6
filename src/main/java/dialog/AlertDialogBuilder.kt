/*
 * Holds the data and listener given to its chained setters and reads them only when show runs.
 * show builds an AlertDialog from the data, using an empty AlertDialogData when none was set, and
 * displays it.
 */
package dialog

import android.app.Activity
import android.content.res.ColorStateList
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Shows an [AlertDialogData] as an alert; the listener hears the positive tap and the dismissal.
 */
class AlertDialogBuilder(private val activity: Activity) {
    private var data: AlertDialogData? = null
    private var listener: AlertDialogListener? = null

    fun setData(data: AlertDialogData): AlertDialogBuilder {
        this.data = data
        return this
    }

    /**
     * Another name for setData; it also returns this for chaining.
     */
    fun build(data: AlertDialogData): AlertDialogBuilder = setData(data)

    fun setListener(listener: AlertDialogListener?): AlertDialogBuilder {
        this.listener = listener
        return this
    }

    fun show(): AlertDialog {
        val d = data ?: AlertDialogData()
        val builder = AlertDialog.Builder(activity)
            .setTitle(d.title)
            .setMessage(d.message)
            .setPositiveButton(d.positiveButtonTitle ?: activity.getString(android.R.string.ok)) { _, _ ->
                listener?.onPositive()
            }
            .setOnDismissListener { listener?.onDismiss() }
        // Giving no click listener makes the negative button simply dismiss the dialog, which
        // still reaches onDismiss.
        if (d.negativeButtonTitle != null) builder.setNegativeButton(d.negativeButtonTitle, null)
        if (d.icon != null) {
            ContextCompat.getDrawable(activity, d.icon)?.let { icon ->
                val drawable = DrawableCompat.wrap(icon.mutate())
                if (d.iconTint != null) DrawableCompat.setTintList(drawable, ColorStateList.valueOf(d.iconTint))
                builder.setIcon(drawable)
            }
        }
        return builder.show()
    }
}
