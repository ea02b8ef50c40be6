/*
 * Unlike ContactListener's callbacks, these carry no Contact.
 */
package contacts

/** Receives a call or text to support asked for from the contact list. */
interface SupportListener {
    fun onSupportCallRequested()
    fun onSupportSmsRequested()
}
