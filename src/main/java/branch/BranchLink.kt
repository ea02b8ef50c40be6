/*
 * Lets one list row render any kind of test link the same way.
 */
package branch

/** A link listed on the deep-link test screens: its label, its link and its place in the list. */
interface BranchLink {
    val description: String
    val url: String
    val index: Int
}
