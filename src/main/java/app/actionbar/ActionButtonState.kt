/*
 * Pairs an action button kind with a flag for showing a secondary button.
 */
package app.actionbar

class ActionButtonState(val actionButtonType: ActionButtonType, val showSecondaryButton: Boolean)
