/*
 * Pairs a fixed header with editable text that starts empty, collapsed by default.
 */
package app.ui.section

class HeaderState(val header: String) {
    var text: String = ""
    var expanded: Boolean = false
}
