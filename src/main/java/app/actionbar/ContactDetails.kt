/*
 * Holds a contact's first name, last name and phone number as read-only strings.
 */
package app.actionbar

class ContactDetails(val firstName: String, val lastName: String, val phoneNumber: String)
