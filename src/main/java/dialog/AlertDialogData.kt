package dialog

/**
 * What an alert shows: a title, the positive button's text, the message and, when set, a negative
 * button and a header icon with its tint colour.
 */
data class AlertDialogData(
    val title: String? = null,
    val positiveButtonTitle: String? = null,
    val message: CharSequence? = null,
    val negativeButtonTitle: String? = null,
    val iconTint: Int? = null,
    val icon: Int? = null,
)
