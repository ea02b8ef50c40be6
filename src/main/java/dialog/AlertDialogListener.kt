/*
 * Both methods default to no-ops, so implementers override only what they need.
 */
package dialog

/**
 * Told when the positive button of an alert is tapped and when the alert goes away (by any route).
 */
interface AlertDialogListener {
    fun onPositive() {}

    fun onDismiss() {}
}
