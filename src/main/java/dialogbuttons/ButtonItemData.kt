package dialogbuttons

import us.cylevik.common.dialogCommon2.GenericDialogFragment.ButtonConfig

/** One button row of a generic dialog. */
data class ButtonItemData(val config: ButtonConfig?)
