/*
 * Lists the two action button kinds, SAVE and NEXT, that ActionButtonState carries.
 */
package app.actionbar

enum class ActionButtonType {
    SAVE,
    NEXT
}
