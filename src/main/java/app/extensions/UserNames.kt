/*
 * Derives a User's two-letter initials, preferring firstName and lastName over the space-split
 * displayName, and a short name that is null unless both name fields are set.
 */
package app.extensions

import us.cylevik.client.data.User

fun User.initials(): String {
    val fullNameParts = displayName?.split(" ")

    val firstNameWasNull = firstName.isNullOrBlank()
    val lastNameWasNull = lastName.isNullOrBlank()

    // Returns "" when either name field is blank and displayName has at most one word, e.g.
    // firstName "Ann", no lastName, displayName "Ann".
    if ((firstNameWasNull || lastNameWasNull) && (fullNameParts?.size ?: 0) <= 1) {
        return ""
    }

    var first = fullNameParts?.first()
    var last = fullNameParts?.last()

    if (this.firstName != null) {
        first = this.firstName
    }

    if (this.lastName != null) {
        last = this.lastName
    }

    // With no name fields, displayName "ann marie lee" gives "AL".
    return "${first?.first()?.uppercaseChar()}${last?.first()?.uppercaseChar()}"
}

fun User.shortName(): String? {
    val first = firstName ?: return null
    val last = lastName ?: return null
    return "$first ${last.last()}."
}
