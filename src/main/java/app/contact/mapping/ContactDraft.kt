/*
 * Holds a contact's first and last name, phone number and an editing flag.
 */
package app.contact.mapping

class ContactDraft(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val editing: Boolean
)
