package messages

/** The title and message of a dialog. */
class DialogText(val title: String, val message: String)
