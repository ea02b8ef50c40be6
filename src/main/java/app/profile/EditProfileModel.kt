/*
 * Holds editable profile fields built from an Organizer and converts them back, showing the stored
 * password as a fixed placeholder string.
 */
package app.profile

import us.cylevik.client.data.Organizer

data class EditProfileModel(
    val firstName: String,
    val lastName: String,
    var email: String,
    val phoneNumber: String,
    var password: String,
) {

    init {
        // An empty password is shown as the placeholder
        this.password = if (password == "") passwordPlaceholder else this.password
    }

    constructor(
        organizer: Organizer?,
    ) : this(
        organizer?.firstName ?: "",
        organizer?.lastName ?: "",
        (organizer?.email ?: "").trim(),
        organizer?.mobilePhoneNumber ?: "",
        organizer?.password ?: ""
    )

    /**
     * Only the four contact fields are checked, using isEmpty, so whitespace-only values pass and
     * the password is not checked at all.
     */
    fun hasBlankFields(): Boolean {
        return firstName.isEmpty() ||
                lastName.isEmpty() ||
                email.isEmpty() ||
                phoneNumber.isEmpty()
    }

    fun toOrganizer(id: Int): Organizer {
        val organizer = Organizer()
        organizer.id = id
        organizer.firstName = firstName
        organizer.lastName = lastName
        organizer.email = email
        organizer.mobilePhoneNumber = phoneNumber
        // The placeholder stands for an unchanged password and maps back to null. Typed text that
        // equals the placeholder is treated the same way.
        organizer.password = if (passwordPlaceholder == password) null else password
        return organizer
    }

    companion object {
        const val passwordPlaceholder = "********"
    }
}
