/*
 * ButtonAdapter passes one implementation to every ButtonItemView it creates.
 */
package dialogbuttons

import us.cylevik.common.dialogCommon2.GenericDialogFragment.ButtonConfig

/** Told which button of a generic dialog was tapped. */
interface ButtonListener {
    fun onButtonClicked(buttonConfig: ButtonConfig)
}
