/*
 * Sets how dark the dim behind a dialog fragment's window is.
 */
package app.map

import androidx.fragment.app.DialogFragment

/** Dims what lies behind the dialog's window (called from onViewCreated, once the dialog exists). */
fun DialogFragment.setDimAmount(amount: Float = 0.6f) {
    // This call does nothing before the dialog exists.
    dialog?.window?.setDimAmount(amount)
}
