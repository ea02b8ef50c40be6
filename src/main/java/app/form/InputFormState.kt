/*
 * Mutable state for a form input; selectedPosition starts at -1 and visible at true.
 */
package app.form

class InputFormState {
    var text = ""
    var label = ""
    var notes = ""
    var hint = ""

    var selectedPosition = -1

    var visible = true
}
