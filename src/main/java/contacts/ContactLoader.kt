/*
 * Fetches a trip's masked numbers on the main dispatcher and maps each one to a Contact with its
 * small photo URL and derived initials. The callback gets the whole list at once.
 */
package contacts

import android.content.Context
import app.api.RestServiceV1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import us.cylevik.client.util.AppLog

/** Loads a ride's masked contact numbers (driver, riders) from the server and hands them back as contacts. */
class ContactLoader {
    fun load(tripUuid: String?, context: Context?, callback: ContactsCallback) {
        // With no uuid or no API instance, nothing is loaded and the callback is never called.
        val uuid = tripUuid ?: return
        val api = RestServiceV1.getInstance()?.api ?: return
        CoroutineScope(Dispatchers.Main).launch {
            // A failure is only logged and the callback is skipped. A null list in the response
            // becomes an empty list.
            runCatching { api.retrieveMaskedNumbers(uuid) }
                .onSuccess { response ->
                    callback.onContacts(response.maskedNumbers.orEmpty().map {
                        Contact(it.uuid, it.name, it.maskedNumber, it.photoUrls?.getSmall(), initialsOf(it.name), it.description)
                    })
                }
                .onFailure { AppLog.logError("Masked numbers for trip $uuid failed: ${it.message}") }
        }
    }

    /**
     * Takes the first letters of the first two non-blank words split on spaces: "ann lee ross"
     * gives "AL", and a null name gives null.
     */
    private fun initialsOf(name: String?) = name?.split(' ')?.filter { it.isNotBlank() }?.take(2)?.joinToString("") { it.take(1).uppercase() }
}
