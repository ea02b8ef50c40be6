/*
 * The index is the row's position in the list.
 */
package terms

/** Taps on one row of a terms list: its box ticked or cleared, or the row itself tapped. */
interface TermsItemListener {
    fun onTermChecked(isChecked: Boolean, index: Int)

    fun onTermClicked(index: Int)
}
