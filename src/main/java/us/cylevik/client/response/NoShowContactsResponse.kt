package us.cylevik.client.response

/**
 * Stores a list of no-show contacts.
 *
 */
internal class NoShowContactsResponse(
    val maskedNumbers: List<NoShowContactResponse>?,
)
