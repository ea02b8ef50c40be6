package dialog

/** What the dialog after a booking says: its title and, when there is one, a warning. */
class PostBookDialog(val title: String, val warningMessage: String?)
