package app.contact.model

/** One emergency contact as the contact list shows it. */
data class ContactEntry(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val uuid: String? = null,
    val organizerId: Int? = null,
    val passengerId: Int? = null,
    val uniqueId: String? = null
)
