/*
 * The Contact passed is the tapped row's, and its phone holds the masked number.
 */
package contacts

/** Receives the call or text a contact row asks for. */
interface ContactListener {
    fun onCallRequested(user: Contact)
    fun onSmsRequested(user: Contact)
}
