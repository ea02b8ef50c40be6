package contacts

/** A person the parent can reach about a ride (driver, rider, support), by their masked number. */
class Contact(
    var id: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var photoUrl: String? = null,
    var initials: String? = null,
    var description: String? = null
)
