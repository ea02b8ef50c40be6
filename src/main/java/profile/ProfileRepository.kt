/*
 * Reads the stored organizer and cards from local storage and sends profile updates to the server;
 * updateOrganizer returns the response unchanged and keeps the stored copy when the response has
 * no organizer. The session helpers load the session, change one field and store it back.
 */
package profile

import android.content.Context
import app.api.ServerApi
import app.core.AppPreferenceStore
import app.resources.AnimationPrefs
import us.cylevik.client.data.CardList
import us.cylevik.client.data.Organizer
import us.cylevik.client.request.UpdateOrganizerRequest
import us.cylevik.client.response.UserResponse
import us.cylevik.client.util.StringCipher

/** The signed-in organizer's profile: the stored copy, the stored cards and the server update. */
class ProfileRepository(private val api: ServerApi, private val context: Context) {

    /**
     * Reads the local copy only, with no server call.
     */
    fun fetchOrganizer(): Organizer? = AppPreferenceStore.getOrganizer(context)

    fun fetchCards(): CardList? = AnimationPrefs.loadOutgoingCards(context)

    /** PUT organizers/{id}; the organizer the server returns replaces the stored one. */
    suspend fun updateOrganizer(organizerId: Int, request: UpdateOrganizerRequest): UserResponse? =
        api.updateOrganizer(organizerId, request).also { response ->
            response.organizer?.let { AppPreferenceStore.setOrganizer(it, context) }
        }

    /** The session's e-mail, sent with every request, follows the profile's new e-mail. */
    fun saveEmail(email: String?) {
        // With no stored session the new e-mail is dropped and nothing is stored.
        val session = StringCipher.loadSession(context) ?: return
        session.setAuthEmail(email)
        StringCipher.storeSession(session, context)
    }

    fun saveAuthToken(authToken: String) {
        // Same load, change and store cycle as saveEmail; it does nothing when no session is
        // stored.
        val session = StringCipher.loadSession(context) ?: return
        session.setAuthToken(authToken)
        StringCipher.storeSession(session, context)
    }
}
