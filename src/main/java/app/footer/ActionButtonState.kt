/*
 * Two flags: whether the action button is enabled and whether terms are shown.
 */
package app.footer

class ActionButtonState(val actionButtonEnabled: Boolean, val showTerms: Boolean)
