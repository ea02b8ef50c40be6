/*
 * A text entry with a mutable selected flag and position, plus a clickable-link flag.
 */
package app.footer

class SelectableTextItem(
    val description: CharSequence,
    var selected: Boolean = false,
    var index: Int = 0,
    val hasClickableLink: Boolean = false
)
