/*
 * Called on the main thread once per successful ContactLoader.load, with the full mapped list,
 * which may be empty.
 */
package contacts

/** Receives the contacts a [ContactLoader] fetched. */
interface ContactsCallback {
    fun onContacts(contacts: List<Contact>)
}
