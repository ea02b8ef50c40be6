/*
 * Holds the fixed state of the birthday entry screen. The error text and the action button label
 * are public properties, and the five private flags are read through is-prefixed functions.
 */
package app.rider.birthday

/**
 * A simple data object to hold the state of the Enter Birthday Screen.
 */
class BirthdayScreenState constructor(
    private val birthdayErrorHighlighting: Boolean,
    val errorText: CharSequence?,
    private val actionButtonEnabled: Boolean,
    private val declineButtonEnabled: Boolean,
    val actionButtonText: Int,
    private val birthdaySelectionAllowed: Boolean,
    private val allowDoLater: Boolean
) {

    fun isActionButtonEnabled() = actionButtonEnabled

    fun isAllowDoLater() = allowDoLater

    fun isBirthdayErrorHighlighting() = birthdayErrorHighlighting

    fun isBirthdaySelectionAllowed() = birthdaySelectionAllowed

    fun isDeclineButtonEnabled() = declineButtonEnabled
}
