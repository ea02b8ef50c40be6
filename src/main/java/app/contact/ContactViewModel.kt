/*
 * Holds one contact's display name, phones, display number and enabled and selected flags.
 */
package app.contact

import us.cylevik.client.data.Phone

data class ContactViewModel(
    val displayName: String,
    val phoneNumbers: List<Phone>?,
    val enabled: Boolean,
    val selected: Boolean,
    val displayNumber: String?
)
